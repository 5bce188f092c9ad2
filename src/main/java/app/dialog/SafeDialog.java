/*
 * Dialog that keeps its activity and shows only while that activity is neither finishing nor
 * destroyed; otherwise show() does nothing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.calmetor.awesome_clock_ace.base.BaseActivity;

public class SafeDialog extends Dialog {//安全的dialog
    public final Activity mActivity;
    public SafeDialog(BaseActivity context) {
        super(context, 0);
        mActivity = context;
    }

    @Override
    public void show() {
        if (!mActivity.isFinishing()
                && !mActivity.isDestroyed()) {
            super.show();
        }
    }
}
