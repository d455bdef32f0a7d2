package unnamed

import androidx.navigation.NavDirections

/** A navigation to one destination of a screen's graph. */
interface NavigationAction : NavDirections
