/*
 * Builds a LifecycleScope for the receiver's lifecycle through LifecycleScopeFactory.
 */
package unnamed

fun LifecycleOwner.lifecycleScope(): LifecycleScope {
    return LifecycleScopeFactory.createScope(lifecycle)
}
