/*
 * Picks the platform magnifier implementation for the running API level. selectFactory throws
 * UnsupportedOperationException whenever isMagnifierSupported() is false. Exactly level 28 gets
 * PlatformMagnifierFactory, and every other supported level gets PlatformMagnifierFactory2.
 */
package unnamed

import android.os.Build
import android.view.View

internal interface MagnifierFactory {
    companion object {
        fun selectFactory(): MagnifierFactory {
            if (!isMagnifierSupported()) {
                throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
            }
            val api28FactorySelector =
                if (Build.VERSION.SDK_INT == 28) PlatformMagnifierFactory else PlatformMagnifierFactory2
            
            return api28FactorySelector
        }
    }
    
    fun isSupported(): Boolean
    
    fun createMagnifier(
        style: MagnifierStyle,
        view: View,
        density: DensityScope,
        initialZoom: Float
    ): Magnifier
}
