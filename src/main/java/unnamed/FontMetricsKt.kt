/*
 * Line height from font metrics, e.g. descent 5 and ascent -20 give 25.
 */
package unnamed

import android.graphics.Paint

val Paint.FontMetricsInt.height: Int
    get() = descent - ascent
