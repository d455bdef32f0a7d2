package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

fun ViewGroup.addChild(child: View) = addView(child)

/**
 * Every view below this one, at any depth.
 */
fun ViewGroup.descendantSequence(): Sequence<View> = descendants

fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
