package callback

import com.calmetor.awesome_clock_ace.adapter.MultiColorBean

/** Gives the flip clock its text and card colours. */
interface ClockColorProvider {
    val textColorBean: MultiColorBean
    val backgroundColorBean: MultiColorBean
}
