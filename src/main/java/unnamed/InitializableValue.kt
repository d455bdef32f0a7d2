/*
 * Read-only value paired with a flag for whether it is initialized.
 */
package unnamed

interface InitializableValue<out T> {
    val value: T
    val isInitialized: Boolean
}
