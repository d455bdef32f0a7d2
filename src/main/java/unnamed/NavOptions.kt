package unnamed

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.annotation.IdRes
import androidx.navigation.NavDestination

/**
 * NavOptions stores special options for navigate action with Navigation
 */
public class NavOptions internal constructor(
    /**
     * Whether this navigation action should launch as singleTop.
     */
    @get:Suppress("GetterOnBuilder")
    public val singleTop: Boolean,

    /**
     * Whether state previously saved for the destination should be restored.
     */
    @get:Suppress("GetterOnBuilder")
    public val restoreState: Boolean,

    /**
     * The destination ID to pop up to.
     */
    @get:IdRes
    public val popUpToId: Int,

    /**
     * Whether the `popUpTo` destination should be popped from the back stack.
     */
    public val popUpToInclusive: Boolean,

    /**
     * Whether the `popUpTo` destination should be saved as part of the back
     * stack state.
     */
    public val popUpToSaveState: Boolean,

    @AnimRes @AnimatorRes
    public val enterAnim: Int,

    @AnimRes @AnimatorRes
    public val exitAnim: Int,

    @AnimRes @AnimatorRes
    public val popEnterAnim: Int,

    @AnimRes @AnimatorRes
    public val popExitAnim: Int
) {

    /**
     * Set only by the route constructor; the primary constructor leaves it null.
     */
    private var _popUpToRoute: String? = null
    public val popUpToRoute: String? get() = _popUpToRoute

    /**
     * popUpToId becomes the hash of NavDestination.createRoute(route) rather than a resource ID,
     * and the raw route is kept alongside it.
     */
    internal constructor(
        singleTop: Boolean,
        restoreState: Boolean,
        route: String,
        popUpToInclusive: Boolean,
        popUpToSaveState: Boolean,
        @AnimRes @AnimatorRes enterAnim: Int,
        @AnimRes @AnimatorRes exitAnim: Int,
        @AnimRes @AnimatorRes popEnterAnim: Int,
        @AnimRes @AnimatorRes popExitAnim: Int
    ) : this(
        singleTop, restoreState, NavDestination.createRoute(route).hashCode(),
        popUpToInclusive, popUpToSaveState, enterAnim, exitAnim,
        popEnterAnim, popExitAnim
    ) {
        this._popUpToRoute = route
    }

    /**
     * Compares popUpToRoute as well as popUpToId, so ID-built and route-built options with the
     * same ID are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as NavOptions
        return singleTop == other.singleTop &&
                restoreState == other.restoreState &&
                popUpToId == other.popUpToId &&
                popUpToRoute == other.popUpToRoute &&
                popUpToInclusive == other.popUpToInclusive &&
                popUpToSaveState == other.popUpToSaveState &&
                enterAnim == other.enterAnim &&
                exitAnim == other.exitAnim &&
                popEnterAnim == other.popEnterAnim &&
                popExitAnim == other.popExitAnim
    }

    /**
     * Uses the same fields as equals so that equal options hash equally; booleans count as 1 or 0,
     * and Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = if (singleTop) 1 else 0
        result = 31 * result + if (restoreState) 1 else 0
        result = 31 * result + popUpToId
        result = 31 * result + (popUpToRoute?.hashCode() ?: 0)
        result = 31 * result + if (popUpToInclusive) 1 else 0
        result = 31 * result + if (popUpToSaveState) 1 else 0
        result = 31 * result + enterAnim
        result = 31 * result + exitAnim
        result = 31 * result + popEnterAnim
        result = 31 * result + popExitAnim
        return result
    }

    /**
     * Builder to construct a new [NavOptions] instance.
     */
    @Suppress("MissingGetterMatchingBuilder")
    public class Builder {
        private var singleTop: Boolean = false
        private var restoreState: Boolean = false
        private var popUpToRoute: String? = null
        /**
         * -1 is the default when no pop-up destination is set; the animation fields below also
         * default to -1.
         */
        @IdRes private var popUpToId: Int = -1
        private var popUpToInclusive: Boolean = false
        private var popUpToSaveState: Boolean = false
        @AnimRes @AnimatorRes private var enterAnim: Int = -1
        @AnimRes @AnimatorRes private var exitAnim: Int = -1
        @AnimRes @AnimatorRes private var popEnterAnim: Int = -1
        @AnimRes @AnimatorRes private var popExitAnim: Int = -1

        /**
         * Set whether the navigation action should launch as singleTop.
         *
         * @param singleTop true if the navigation should launch as singleTop
         */
        public fun setSingleTop(singleTop: Boolean): Builder = apply { this.singleTop = singleTop }

        /**
         * Set whether state previously saved for the destination should be restored.
         */
        public fun setRestoreState(restoreState: Boolean): Builder =
            apply { this.restoreState = restoreState }
        /**
         * Sets the destination, by ID, to pop up to before navigating.
         *
         * @param destinationId The destination in the back stack to pop up to
         * @param inclusive true to also pop the given destination from the back stack
         * @param saveState true to save the state of the popped destinations
         * @see setRestoreState
         */
        public fun setPopUpTo(
            @IdRes destinationId: Int,
            inclusive: Boolean,
            saveState: Boolean = false
        ): Builder = apply {
            // Setting by ID clears any earlier route, so build takes the ID path; the last
            // setPopUpTo call wins.
            this.popUpToId = destinationId
            this.popUpToRoute = null
            this.popUpToInclusive = inclusive
            this.popUpToSaveState = saveState
        }

        /**
         * Sets the destination, by route, to pop up to before navigating.
         *
         * @param route The given route of destination in the back stack to pop up to
         * @param inclusive true to also pop the given destination from the back stack
         * @param saveState true to save the state of the popped destinations
         * @see setRestoreState
         */
        public fun setPopUpTo(
            route: String,
            inclusive: Boolean,
            saveState: Boolean = false
        ): Builder = apply {
            // Setting by route resets the ID to -1; build recomputes the ID from the route.
            this.popUpToRoute = route
            this.popUpToId = -1
            this.popUpToInclusive = inclusive
            this.popUpToSaveState = saveState
        }

        public fun setEnterAnim(@AnimRes @AnimatorRes enterAnim: Int): Builder =
            apply { this.enterAnim = enterAnim }

        public fun setExitAnim(@AnimRes @AnimatorRes exitAnim: Int): Builder =
            apply { this.exitAnim = exitAnim }

        public fun setPopEnterAnim(@AnimRes @AnimatorRes popEnterAnim: Int): Builder =
            apply { this.popEnterAnim = popEnterAnim }

        public fun setPopExitAnim(@AnimRes @AnimatorRes popExitAnim: Int): Builder =
            apply { this.popExitAnim = popExitAnim }

        /**
         * A route, when present, takes precedence and its hash becomes popUpToId; otherwise the
         * stored ID is used, which may be -1.
         */
        public fun build(): NavOptions {
            val route = popUpToRoute
            return if (route != null) {
                NavOptions(
                    singleTop, restoreState, route, popUpToInclusive,
                    popUpToSaveState, enterAnim, exitAnim, popEnterAnim, popExitAnim
                )
            } else {
                NavOptions(
                    singleTop, restoreState, popUpToId, popUpToInclusive,
                    popUpToSaveState, enterAnim, exitAnim, popEnterAnim, popExitAnim
                )
            }
        }
    }
}
