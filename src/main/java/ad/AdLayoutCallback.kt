package ad

import android.widget.FrameLayout

/** The screen that shows the splash ad. */
interface AdLayoutCallback {
    val adContainer: FrameLayout

    /** The ad is in [adContainer]: show it. */
    fun showAdLayout()

    /** No ad, or the ad is over: hide it and go on to the rating prompt. */
    fun showRatingPrompt()
}
