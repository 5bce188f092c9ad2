package span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan

/** A link drawn in [color] and [typeface], without underline. */
abstract class TypefaceClickableSpan(private val typeface: Typeface, private val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.typeface = typeface
        ds.isUnderlineText = false
    }
}
