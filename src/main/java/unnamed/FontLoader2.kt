/*
 * Loads the Typeface for a font resource's id through the context's Resources.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface

object FontLoader2 {
    fun loadFont(context: Context, font: FontResource): Typeface {
        return context.getResources().getFont(font.resId)
    }
}
