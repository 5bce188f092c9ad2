/*
 * Callback pair for a confirm outcome and a cancel outcome.
 */
package app.dialog;

public interface ActionCallback {
    void onConfirm();
    void onCancel();
}
