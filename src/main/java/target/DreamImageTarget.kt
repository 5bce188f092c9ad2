package target

import android.graphics.drawable.Drawable
import android.view.View
import com.bit.flip.clock.tick.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calmetor.awesome_clock_ace.dream.FullscreenDream

/** Puts a loaded picture behind the screensaver's clock. */
class DreamImageTarget(private val dream: FullscreenDream) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        dream.findViewById<View>(R.id.mainView)?.background = resource
    }

    // The last picture stays when the load is cleared.
    override fun onLoadCleared(placeholder: Drawable?) {}
}
