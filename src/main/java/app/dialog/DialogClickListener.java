package app.dialog;

import android.content.DialogInterface;

import com.calmetor.awesome_clock_ace.setting.SettingActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {//对话框点击监听
    public final int mode;

    public DialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface anchorView, int which) {
        // Mode 0 leaves the dialog alone, mode 1 cancels it and so fires any cancel listener, and
        // any other mode dismisses it.
        switch (mode) {
            case 0:
                break;
            case 1: {
                int flags = ColorSelectDialog.DEFAULT_FLAGS;
                anchorView.cancel();
                break;
            }
            default: {
                int hourIndex = SettingActivity.DEFAULT_HOUR_INDEX;
                anchorView.dismiss();
                return;
            }
        }
    }
}
