package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.descendants

/**
 * View tag ids under which the listener holder and the container flag are stored.
 */
private val POOLING_CONTAINER_LISTENER_HOLDER_TAG = R.id.pooling_container_listener_holder_tag
private val IS_POOLING_CONTAINER_TAG = R.id.is_pooling_container_tag

/**
 * The [PoolingContainerListenerHolder] stored in this view's tag, created and stored on first
 * access.
 */
private val View.poolingContainerListenerHolder: PoolingContainerListenerHolder
    get() {
        // Reading this property creates and stores an empty holder when none exists. Releasing a
        // tree therefore attaches a holder to every view it visits.
        var holder = getTag(POOLING_CONTAINER_LISTENER_HOLDER_TAG) as PoolingContainerListenerHolder?
        if (holder == null) {
            holder = PoolingContainerListenerHolder()
            setTag(POOLING_CONTAINER_LISTENER_HOLDER_TAG, holder)
        }
        return holder
    }

fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    poolingContainerListenerHolder.addListener(listener)
}

fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    poolingContainerListenerHolder.removeListener(listener)
}

/**
 * Convenience method to release this [View] and all of its descendants.
 */
fun View.releaseDescendants() {
    // allViews includes this view itself, unlike descendants in releaseChildren.
    for (child in allViews) {
        child.poolingContainerListenerHolder.onRelease()
    }
}





/**
 * Convenience method to release all descendants _of_ [ViewGroup] (not [ViewGroup] itself).
 */
fun ViewGroup.releaseChildren() {
    for (child in descendants) {
        child.poolingContainerListenerHolder.onRelease()
    }
}

/**
 * Whether a [View] is a pooling container.
 * A View is a pooling container if it has been tagged as a pooling container.
 */
var View.isPoolingContainer: Boolean
    get() = getTag(IS_POOLING_CONTAINER_TAG) as? Boolean ?: false
    set(value) {
        // The getter returns false when this tag is missing or isn't a Boolean.
        setTag(IS_POOLING_CONTAINER_TAG, value)
    }

/**
 * Check if a [View] is within a pooling container.
 * True if any ancestor of this view is a pooling container.
 */
val View.isWithinPoolingContainer: Boolean
    get() {
        // ancestors starts at the parent, so a pooling container isn't counted as within itself.
        for (parent in ancestors) {
            // ancestors yields ViewParent, and the top of the chain may not be a View.
            if (parent is View && parent.isPoolingContainer) {
                return true
            }
        }
        return false
    }
