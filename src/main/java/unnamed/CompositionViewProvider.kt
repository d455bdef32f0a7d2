package unnamed

import android.view.View

/**
 * An interface for objects that store composed view and, optionally, sub-composition and can provide
 * it.
 */
internal interface CompositionViewProvider {

    /**
     * Both default to null, so implementers override only what they hold.
     */
    val viewRoot: View?
        get() = null

    val subCompositionView: SubComposition?
        get() = null
}
