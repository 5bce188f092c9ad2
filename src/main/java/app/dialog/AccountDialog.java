/*
 * Builds a dialog from the dialog_account layout and checks that the avatar, close, logout and
 * name views exist before using any of them, throwing if one is missing. It loads the stored
 * user's head image into the avatar with Glide and AvatarTransformation. It wires close and logout
 * to AccountClickListener with modes 0 and 1, each given this dialog. The logout action is kept in
 * listener, and onCreate stretches the window to full width with content height.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import transform.AvatarTransformation;
import com.bit.flip.clock.tick.R;
import com.calmetor.awesome_clock_ace.LogoutAction;
import com.calmetor.awesome_clock_ace.ProActivity;
import com.calmetor.awesome_clock_ace.bean.UserInfo;
import com.calmetor.awesome_clock_ace.utils.UserStore;

public final class AccountDialog extends Dialog {
    /**
     * Holds the LogoutAction passed in, stored as a Kotlin Function0 returning Unit, so
     * LogoutAction must be of that type.
     */
    public final Function0<Unit> listener;

    public AccountDialog(ProActivity activity, LogoutAction logoutAction) {
        super(activity, R.style.NoramlDialog);
        listener = logoutAction;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_account, null, false);
        // missingId always names the view being looked up, so a failed lookup leaves it pointing
        // at that view; for example, a layout without ivClose falls through with missingId set to
        // ivClose.
        int missingId = R.id.ivAvatar;
        ImageFilterView ivAvatar = (ImageFilterView) ViewBindings.findChildViewById(view, R.id.ivAvatar);
        if (ivAvatar != null) {
            missingId = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
            if (ivClose != null) {
                missingId = R.id.tvLogout;
                TextView tvLogout = (TextView) ViewBindings.findChildViewById(view, R.id.tvLogout);
                if (tvLogout != null) {
                    missingId = R.id.tvName;
                    // tvName is only checked for presence and is not kept.
                    if (ViewBindings.findChildViewById(view, R.id.tvName) != null) {
                        setContentView((ConstraintLayout) view);
                        ivClose.setOnClickListener(new AccountClickListener(this, 0));
                        UserInfo userInfo = UserStore.getUserInfo();
                        String headImgeUrl;
                        // A null user and a null image address both become an empty string, so
                        // Glide is always given a non-null model.
                        if (userInfo == null || (headImgeUrl = userInfo.getHeadImgeUrl()) == null) {
                            headImgeUrl = "";
                        }
                        // 以头像地址为模型构建 Drawable 请求
                        Glide.with(activity).load(headImgeUrl).transform(new AvatarTransformation()).into(ivAvatar);
                        tvLogout.setOnClickListener(new AccountClickListener(this, 1));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
       // The size is set only when both a window and its attributes exist.
       if (window!= null) {
           WindowManager.LayoutParams lp = window.getAttributes();
           if (lp!= null) {
               lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
               lp.width = WindowManager.LayoutParams.MATCH_PARENT;
               window.setAttributes(lp);
           }
       }
    }
}
