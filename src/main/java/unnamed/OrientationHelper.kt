/*
 * Converts the sensor's degree readings into portrait or landscape and calls onOrientation only
 * when that result changes. enable() resets the last value, so the first reading after enabling is
 * always reported. With a null context there is no listener, and enable and disable do nothing.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.view.OrientationEventListener

/**
 * Reports the orientation the device is held in (Configuration.ORIENTATION_PORTRAIT or
 * ORIENTATION_LANDSCAPE) from its sensor, while enabled, each time it changes.
 */
class OrientationHelper(context: Context?, private val onOrientation: (Int) -> Unit) {
    private var last = Configuration.ORIENTATION_UNDEFINED
    private val listener = context?.let {
        object : OrientationEventListener(it) {
            override fun onOrientationChanged(degrees: Int) {
                // This value comes when the device lies flat and no angle can be read.
                if (degrees == ORIENTATION_UNKNOWN) return
                // For example, 90 and 270 give landscape, while 44, 200 and 315 give portrait.
                val orientation = if (degrees in 45..134 || degrees in 225..314) Configuration.ORIENTATION_LANDSCAPE
                else Configuration.ORIENTATION_PORTRAIT
                if (orientation != last) {
                    last = orientation
                    onOrientation(orientation)
                }
            }
        }
    }

    fun enable() {
        last = Configuration.ORIENTATION_UNDEFINED
        listener?.enable()
    }

    fun disable() {
        listener?.disable()
    }

    companion object {
        /**
         * Treats a missing setting as 0, which means auto-rotate is off.
         */
        fun isAutoRotationEnabled(resolver: ContentResolver): Boolean =
            Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }
}
