package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Whether a full-screen player hides the main screen's bottom navigation, and who to tell when that
 * changes; a listener stays registered while its owner lives.
 */
object NavVisibilityHelper {
    private var bottomNavHidden = false
    private val listeners = LinkedHashSet<BottomNavVisibilityListener>()

    fun shouldHideBottomNav(context: Context): Boolean = bottomNavHidden

    fun addListener(owner: LifecycleOwner, listener: BottomNavVisibilityListener) {
        listeners.add(listener)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) listeners.remove(listener)
        })
    }
}
