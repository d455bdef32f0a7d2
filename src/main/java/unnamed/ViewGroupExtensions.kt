package unnamed

import android.view.View
import android.view.ViewGroup

/** Takes the view out of its parent, if it has one. */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

fun ViewGroup.addChild(child: View) {
    addView(child)
}

/** Every view below this group, at any depth, parents before their children. */
fun ViewGroup.descendantSequence(): Sequence<View> = sequence {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        yield(child)
        if (child is ViewGroup) yieldAll(child.descendantSequence())
    }
}
