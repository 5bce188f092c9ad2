/*
 * Shows a non-cancelable reward-lock dialog with three exits: close calls listener.onCancel, watch
 * ad calls listener.onConfirm, and pro opens the purchase screen unless pro is known to be active.
 * Each exit dismisses through superDismiss; a null listener only skips the callback.
 */
package app.rewardad

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.dialog.SafeDialog
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.GlobalApp
import com.calmetor.awesome_clock_ace.base.BaseActivity
import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.utils.openProActivity

class RewardLockDialog(
    activity: BaseActivity,
    innerMessage: String,
    val listener: RewardCallback?
) : SafeDialog(activity) {

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_reward_lock, null)

        // All child views are required; the first missing one is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups run before setContentView, so a layout missing any of these ids fails
        // construction with the missing resource name.
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            ?: throw missingView(R.id.iv_close)
        val llAdUnlock = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_ad_unlock)
            ?: throw missingView(R.id.ll_ad_unlock)
        val llPayPro = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_pay_pro)
            ?: throw missingView(R.id.ll_pay_pro)
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw missingView(R.id.tv_title)
        val tvWatchAd = ViewBindings.findChildViewById<TextView>(view, R.id.tv_watch_ad)
            ?: throw missingView(R.id.tv_watch_ad)
        // The layout root must be a FrameLayout or this cast throws.
        val root = view as FrameLayout

        val watchAd = lazy(LockDialogTextProvider(this))

        // Back presses and outside touches are ignored; only the three click targets close the
        // dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(root)

        tvTitle.text = innerMessage
        // Reading the lazy value here resolves the label during construction.
        tvWatchAd.text = watchAd.value


        ivClose.setOnClickListener(ClickHandler(0, this))
        llAdUnlock.setOnClickListener(ClickHandler(1, this))
        // Unlike the other two, this handler is a lambda capturing the activity passed to the
        // constructor.
        llPayPro.setOnClickListener { onProClick(activity, this) }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    /**
     * Calls SafeDialog's dismiss directly, not this class's override.
     */
    private fun superDismiss() {
        super.dismiss()
    }

    companion object {
        fun onWatchAdClick(dialog: RewardLockDialog) {
            dialog.listener?.onConfirm()
            dialog.superDismiss()
        }

        fun onProClick(activity: Activity, dialog: RewardLockDialog) {
            // True for a false or null status: null gives null != false and false gives true !=
            // false; only true skips the pro screen.
            if (BillingManager.getInstance(GlobalApp.getInstance()).proStatus.value?.not() != false) {
                activity.openProActivity()
            }
            dialog.superDismiss()
        }

        fun onCloseClick(dialog: RewardLockDialog) {
            dialog.listener?.onCancel()
            dialog.superDismiss()
        }
    }


}
