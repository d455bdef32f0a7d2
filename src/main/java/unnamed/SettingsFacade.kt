/*
 * Singleton that delegates isEnabled to an implementation set at runtime;
 * setSettingsImplementation must be called first, and any later call replaces the stored
 * implementation.
 */
package unnamed

object SettingsFacade : SettingsImplementation {
    private val TAG: String = SettingsFacade::class.java.simpleName

    private lateinit var settingsImplementation: SettingsImplementation

    @JvmStatic
    fun setSettingsImplementation(settingsImplementation: SettingsImplementation) {
        this.settingsImplementation = settingsImplementation
    }

    override fun isEnabled(): Boolean {
        checkInitialized()
        return settingsImplementation.isEnabled()
    }

    private fun checkInitialized() {
        // Throws IllegalArgumentException naming this object when no implementation has been set.
        require(this::settingsImplementation.isInitialized) { "$TAG is not initialized" }
    }
}
