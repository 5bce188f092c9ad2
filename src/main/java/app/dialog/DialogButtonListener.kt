/*
 * Handles dialog button presses for two owners chosen by kind. Kind 0 treats the owner as a
 * LogoutDialogHelper and reports a successful logout. Any other kind treats the owner as a
 * SoundSelectDialog and saves the chosen sound only if it is allowed. Passing an owner of the
 * wrong type makes the cast throw a ClassCastException.
 */
package app.dialog

import android.content.DialogInterface
import app.support.PrefsSettings
import app.support.RawAudioPlayer
import app.rewardad.AdManager
import app.rewardad.RewardType
import com.calmetor.awesome_clock_ace.GlobalApp
import com.calmetor.awesome_clock_ace.utils.BillingManager

class DialogButtonListener(private val kind: Int, private val owner: Any) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val logoutDialogHelper = owner as LogoutDialogHelper
                logoutDialogHelper.listener?.onLogoutSuccess()
                return
            }

            else -> {
                val soundSelectDialog = owner as SoundSelectDialog
                // With no adapter, the position falls back to 0, which goes straight to saving.
                val pos = if (soundSelectDialog.adapter != null) {
                    soundSelectDialog.adapter!!.selectedPosition
                } else {
                    0
                }
                // Position 0 is always allowed. Any other position needs pro status, or a
                // REWARD_FLIP_SOUND entry in the AdManager listeners.
                if (pos != 0) {
                    // A null pro status counts as not pro.
                    val isPro: Boolean = BillingManager.getInstance(GlobalApp.getInstance()).proStatus.value ?: false
                    if (!isPro) {
                        val adManager: AdManager = AdManager.instance
                        val isRewarded: Boolean = adManager.listeners.contains(RewardType.REWARD_FLIP_SOUND)
                        if (!isRewarded) {
                            val rawAudioPlayer: RawAudioPlayer = RawAudioPlayer.getInstance(soundSelectDialog.context)
                            // A locked choice is not saved; instead the player's resource is reset
                            // to 0 and the listener is told the selection was cleared.
                            rawAudioPlayer.resourceId = 0
                            soundSelectDialog.selectionListener?.onCleared()
                            return
                        }
                    }
                }
                // The position is stored as a string, for example "3" for position 3.
                PrefsSettings.cache.putString("clock_sound_position", pos.toString())
                soundSelectDialog.selectionListener?.onIndexSelected(pos)
            }
        }
    }
}
