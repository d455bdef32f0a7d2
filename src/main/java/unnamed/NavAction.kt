package unnamed

import android.os.Bundle

/**
 * Representation of a navigation action
 */
class NavAction(
    /**
     * The ID of the destination to navigate to
     */
    val destinationId: Int,
    /**
     * The options that should be used when navigating
     */
    var navOptions: NavOptions? = null,
    /**
     * Arguments that should be populated to the destination
     */
    var defaultArguments: Bundle? = null
)
