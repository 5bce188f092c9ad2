package app.rewardad

/** What a watched reward ad unlocks until the app is closed. */
enum class RewardType {
    REWARD_FLIP_SOUND,
    REWARD_FONT_STYLE,
    REWARD_FLOATING_CLOCK,
    REWARD_TEXT_COLOR,
    REWARD_SCREEN_COLOR,
    REWARD_TEXT_BG_COLOR
}
