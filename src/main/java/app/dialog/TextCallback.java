/*
 * Callback for changed text, or for the text being cleared.
 */
package app.dialog;

public interface TextCallback {
    void onClear();

    void onTextChanged(String text);
}
