/*
 * Dialog button listener whose mode picks the action: 0 does nothing itself, 1 cancels the dialog,
 * and any other value dismisses it.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {//对话框点击监听
    public final int mode;

    public DialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                break;
            // cancel(), unlike dismiss(), also fires the dialog's OnCancelListener.
            case 1: {
                dialog.cancel();
                break;
            }
            default: {
                dialog.dismiss();
                return;
            }
        }
    }
}
