package unnamed

/** Gives the Academy home the app's remote configuration. */
interface RemoteConfigRepository {
    fun getRemoteConfig(): RemoteConfig
}
