/*
 * Describes a screen by its title and description, plus a display callback.
 */
package unnamed

import android.content.Context

interface ScreenInfo {

    val title: String

    val description: String

    fun onShow(context: Context)
}
