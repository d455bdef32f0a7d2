package unnamed

public open class NavDestinationBuilder<out D : NavDestination>(
    /**
     * The [Navigator] this destination belongs to
     */
    protected val navigator: Navigator<out D>,

    /**
     * The destinationId used to identify the [NavDestination] created by this builder.
     */
    protected val id: Int,

    /**
     * The unique route this destination should be associated with.
     */
    public val route: String?
) {

    public var label: CharSequence? = null
    /**
     * Builder state is copied into the destination on each build.
     */
    private var arguments: MutableMap<String, NavArgument> = mutableMapOf()
    private var deepLinks: MutableList<NavDeepLink> = mutableListOf()
    private var actions: MutableMap<Int, NavAction> = mutableMapOf()

    /**
     * Construct a new builder for [navigator].
     */
    public constructor(
        navigator: Navigator<out D>,
        route: String?
    ) : this(navigator, -1, route)

    /**
     * Build the new NavDestination.
     *
     * @return The newly constructed destination.
     */
    public open fun build(): D {
        // Each call creates a fresh destination from the navigator and then applies the stored
        // settings.
        return navigator.createDestination().also { destination ->
            route?.let { destination.route = it }
            // -1 means no explicit id, which is what the route-only constructor passes.
            if (id != -1) {
                destination.id = id
            }
            // Always assigned, so a null label clears any label the destination had.
            destination.label = label
            arguments.forEach { (argumentName, argument) ->
                destination.addArgument(argumentName, argument)
            }
            deepLinks.forEach { deepLink ->
                destination.addDeepLink(deepLink)
            }
            actions.forEach { (actionId, action) ->
                destination.putAction(actionId, action)
            }
        }
    }
}
