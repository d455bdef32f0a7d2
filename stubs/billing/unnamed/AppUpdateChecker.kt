package unnamed

/**
 * Stand-in for the app store's update check (no store runs here): it reports no newer version of
 * the app, so the dictionary's academy footer is not held back for an update.
 */
object AppUpdateChecker {

    suspend fun isUpdateAvailable(): Boolean = false
}
