/*
 * Forwards a justification mode value to a StaticLayout.Builder.
 */
package unnamed

import android.text.StaticLayout

object JustificationHelper {
    fun setJustificationMode(builder: StaticLayout.Builder, value: Int) {
        builder.setJustificationMode(value)
    }
}
