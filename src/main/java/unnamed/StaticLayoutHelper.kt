/*
 * Passes the fallback line-spacing flag to a StaticLayout.Builder, and can be called statically
 * from Java.
 */
package unnamed

import android.text.StaticLayout

/**
 * Helper object for StaticLayout.
 */
internal object StaticLayoutHelper {
    @JvmStatic
    fun applyLineSpacingFallbacks(
        builder: StaticLayout.Builder,
        useLineSpacingFromFallbacks: Boolean
    ) {
        builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks)
    }
}
