package unnamed

import android.os.Bundle

/** A navigation action that carries no arguments. */
class ArgumentlessAction(override val actionId: Int) : NavigationAction {
    override val arguments: Bundle get() = Bundle()
}
