package app.rewardad

/** Buttons of the reward lock dialog: watch an ad to unlock, or close. */
interface RewardCallback {
    fun onConfirm()

    fun onCancel()
}
