package unnamed

/**
 * A set of routes whose connection attempts failed. A route stays in the set
 * until a later success on it is recorded.
 */
class RouteDatabase {
  /**
   * The methods below guard this with the object's monitor. Recording an already failed route
   * leaves the set unchanged.
   */
  @JvmField val failedRoutes = mutableSetOf<Route>()

  /** Records a failure connecting to [failedRoute]. */
  @Synchronized fun recordFailure(failedRoute: Route) {
    failedRoutes.add(failedRoute)
  }

  /** Records success connecting to [route]. */
  @Synchronized fun forget(route: Route) {
    failedRoutes.remove(route)
  }

  /**
   * Returns true if [route] is recorded as failed.
   */
  @Synchronized fun contains(route: Route): Boolean {
    return route in failedRoutes
  }
}
