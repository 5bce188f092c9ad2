/*
 * Callback that receives a selected index, or notice that it was cleared.
 */
package app.dialog;

public interface IndexCallback {
    void onIndexSelected(int index);

    void onCleared();
}
