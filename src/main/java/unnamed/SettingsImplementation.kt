/*
 * Checks whether the implementing setting is turned on.
 */
package unnamed

interface SettingsImplementation {
    fun isEnabled(): Boolean
}
