/*
 * Holds the one AppDependencies passed to register; it is null until then, and @Volatile lets
 * every thread see the newest value.
 */
package unnamed

object DependencyRegistry {

    @Volatile
    var dependencies: AppDependencies? = null
        private set

    fun register(dependencies: AppDependencies) {
        this.dependencies = dependencies
    }
}
