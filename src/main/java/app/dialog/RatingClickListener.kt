/*
 * Handles the rating dialog's buttons: action 0 only dismisses, and any other action first invokes
 * the rating's provider and then dismisses.
 */
package app.dialog

import android.view.View
import com.calmetor.awesome_clock_ace.dialog.MaterialRating

class RatingClickListener(
    private val rating: MaterialRating,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> rating.dismiss()
            else -> {
                rating.provider.invoke()
                rating.dismiss()
            }
        }
    }
}
