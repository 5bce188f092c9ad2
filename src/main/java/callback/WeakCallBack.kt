package callback

import com.calmetor.awesome_clock_ace.adapter.MultiColorBean

/** Gives the flip clock its text and card colours (the screensaver's side). */
interface WeakCallBack {
    val textBean: MultiColorBean
    val backgroundBean: MultiColorBean
}
