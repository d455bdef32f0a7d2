/*
 * Joins a LifecycleOwner with access to an OnBackPressedDispatcher.
 */
package unnamed

import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

internal interface BackPressOwner : LifecycleOwner {
    fun getOnBackPressedDispatcher(): OnBackPressedDispatcher
}
