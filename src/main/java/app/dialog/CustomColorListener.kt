package app.dialog

import android.content.DialogInterface
import app.picker.ColorPickedListener
import com.calmetor.awesome_clock_ace.adapter.MultiColorBean
import com.calmetor.awesome_clock_ace.adapter.MultiColorItemType

/** Puts the colour picked in the colour wheel into the custom slot and selects it. */
class CustomColorListener(private val owner: MultiColorSelectDialog) : ColorPickedListener {
    override fun onColorPicked(dialog: DialogInterface, selectedColor: Int, allColors: Array<Int?>) {
        val bean = MultiColorBean(true, intArrayOf(selectedColor), MultiColorItemType.CUSTOM_COLOR)
        owner.pureColorBeans[0] = bean
        owner.updateSelection(bean, 0)
        owner.selectedBean = bean
        owner.colorAdapter.setDatas(owner.pureColorBeans)
    }
}
