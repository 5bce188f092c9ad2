// Audio-player stand-in (playback.*): the player's state snapshot. Timeline, manifest, track groups and
// track selection are placeholders; only the playback state and period ids are used.
package playback

data class PlaybackInfo(
    val timeline: Any,
    val manifest: Any?,
    val periodId: PeriodId,
    val startPositionUs: Long,
    val contentPositionUs: Long,
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    val playbackState: Int,
    val isLoading: Boolean,
    val trackGroups: Any,
    val trackSelection: Any,
    val loadingPeriodId: PeriodId,
    val bufferedPositionUs: Long,
    val totalBufferedDurationUs: Long,
    val positionUs: Long
) {
    /** The id of the first period. A stand-in source has exactly one window with one period. */
    fun firstPeriodId(shuffleModeEnabled: Boolean, window: Any): PeriodId = PeriodId(0)
}

data class PeriodId(val periodIndex: Int)
