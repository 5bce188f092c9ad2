/*
 * Builds and holds an AlertDialog in CustomAlertDialogTheme whose title, message and button labels
 * come from literal strings. The positive button goes to DialogButtonListener mode 0, which is
 * handed this helper. The negative button uses DialogClickListener mode 0. The helper never shows
 * the dialog itself.
 */
package app.dialog;

import androidx.appcompat.app.AlertDialog;

import com.bit.flip.clock.tick.R;
import com.calmetor.awesome_clock_ace.setting.SettingActivity;

public final class LogoutDialogHelper {//注销弹窗
    /**
     * Not assigned in the constructor.
     */
    public LogoutListener listener;
    public final AlertDialog dialog;

    public LogoutDialogHelper(SettingActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialogTheme);
        builder.setTitle("\u8bbe\u5907\u6ce8\u9500\u987b\u77e5");
        builder.setMessage("\u8bf7\u60a8\u6ce8\u610f\uff0c\u4f7f\u7528\u8be5\u529f\u80fd\u540e\uff0c\u60a8\u5728\u4f7f\u7528\u672c\u4ea7\u54c1\u670d\u52a1\u8fc7\u7a0b\u4e2d\u7684\u6240\u6709\u6570\u636e (\u5305\u62ec\u4f46\u4e0d\u9650\u4e8e\u60a8\u7684\u8bbe\u5907\u4fe1\u606f\u3001\u6388\u6743\u4fe1\u606f\u3001\u7f13\u5b58\u6570\u636e)\u5747\u5c06\u88ab\u5220\u9664\u4e14\u4e0d\u53ef\u6062\u590d\uff0c\u8bf7\u614e\u91cd\u4f7f\u7528\u3002\u8be5\u64cd\u4f5c\u4e0d\u4f1a\u5f71\u54cd\u60a8\u7684\u8d26\u53f7/\u8ba2\u9605\u6743\u76ca\u3002");
        // Passing this gives the button listener access to the helper's fields.
        builder.setPositiveButton("\u786e\u8ba4\u6ce8\u9500", new DialogButtonListener(0, this));
        builder.setNegativeButton("\u53d6\u6d88", new DialogClickListener(0));
        dialog = builder.create();
        if (dialog != null) {
            // Not cancelable, so the back key and taps outside do not close it; only its buttons
            // do.
            dialog.setCancelable(false);
        }
    }
}
