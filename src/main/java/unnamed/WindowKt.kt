/*
 * Reads the soft input mode, giving 0 when the window or its attributes are null.
 */
package unnamed

import android.view.Window

val Window?.softInputMode: Int
    get() = this?.attributes?.softInputMode ?: 0
