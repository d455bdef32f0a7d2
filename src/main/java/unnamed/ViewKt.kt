package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.view.children

fun View.allViews(): Sequence<View> = sequence {
    yield(this@allViews)
    // Yields only direct children, not their descendants. A plain View yields just itself.
    if (this@allViews is ViewGroup) yieldAll(this@allViews.children)
}

/**
 * Starts at the immediate parent and walks up until getParent returns null. The view itself is not
 * included.
 */
fun View.ancestors(): Sequence<ViewParent> = generateSequence(parent, ViewParent::getParent)
