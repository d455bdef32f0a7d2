/*
 * Text span that paints the characters it covers in a color, which setColor can change later.
 */
package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle

class ColorSpan(private var color: Int) : CharacterStyle() {

    fun setColor(color: Int) {
        this.color = color
    }

    override fun updateDrawState(tp: TextPaint?) {
        tp?.color = color
    }
}
