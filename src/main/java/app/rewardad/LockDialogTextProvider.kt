/*
 * Resolves the watch-video label from the dialog's context when the lazy value is first read.
 */
package app.rewardad

import com.bit.flip.clock.tick.R

class LockDialogTextProvider(val dialog: RewardLockDialog) : () -> String {
    override fun invoke() : String{
        return dialog.context.getString(R.string.fql_dialog_reward_lock_watch_video)
    }
}
