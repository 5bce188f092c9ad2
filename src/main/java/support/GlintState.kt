package support

import androidx.lifecycle.MutableLiveData

/** Set to true when a clock setting changed and the clock must redraw from scratch. */
object GlintState {
    val glintLiveData = MutableLiveData<Boolean>()
}
