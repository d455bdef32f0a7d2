/*
 * Wraps the Firebase Remote Config singleton. The first use of the object applies settings and
 * registers defaults. It then offers a suspending fetch-and-activate, a synchronous read of
 * activated values, and a callback variant. Most reads fall back to the enum's defaultValue when
 * the stored string is empty.
 */
package unnamed

import com.fennenex.player.letras.remoteconfig.RemoteConfigValue
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.tasks.await
import java.util.concurrent.TimeUnit

/**
 * Utility object for interacting with Firebase Remote Config.
 * It initializes the remote config and fetches values safely.
 */
object RemoteConfig {

    /**
     * Both setters run asynchronously and are not awaited, so an early read may not see these
     * defaults yet.
     */
    init {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val mode = FirebaseRemoteConfigSettings.Builder().build()
        firebaseRemoteConfig.setConfigSettingsAsync(mode)

        // Only keys with a non-empty default are registered as defaults
        val values = RemoteConfigValue.values()
            .mapNotNull {
                if (it.defaultValue.isEmpty()) {
                    null
                } else {
                    it.remoteConfigTag to it.defaultValue
                }
            }
        firebaseRemoteConfig.setDefaultsAsync(values.toMap())
    }

    /**
     * This runs whether the fetch succeeded or failed, so activation and delivery happen either
     * way.
     */
    private fun onFetchCompleted(firebaseRemoteConfig: FirebaseRemoteConfig, key: RemoteConfigValue, callback: (String?) -> Unit,  task: Task<*>) {
        firebaseRemoteConfig.activate().addOnCompleteListener { task ->
            deliverStringValue(firebaseRemoteConfig, key, callback, task)
        }
    }

    private fun deliverStringValue(
        firebaseRemoteConfig: FirebaseRemoteConfig,
        key: RemoteConfigValue,
        callback: (String?) -> Unit,
        ignore: Task<*>
    ) {
        // Unlike the other getters, this passes an empty string through without falling back to
        // defaultValue.
        val value = firebaseRemoteConfig.getString(key.remoteConfigTag)
        callback.invoke(value)
    }

    suspend fun fetchValues(ignoreCache: Boolean) {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        try {
            // With ignoreCache false the expiration is 10800 seconds, so a fetch within three
            // hours reuses cached data.
            val expiration = if (ignoreCache) 0L else TimeUnit.HOURS.toSeconds(3)
            firebaseRemoteConfig.fetch(expiration).await()
        } catch (e: Exception) {
            // A failed fetch skips activation and keeps the previously activated values.
            return
        }

        try {
            firebaseRemoteConfig.activate().await()
        } catch (e: Exception) {
            // Ignore the exception and just get data from last fetch status
        }
    }

    suspend fun getValue(key: RemoteConfigValue, ignoreCache: Boolean): String {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        fetchValues(ignoreCache)

        // An empty string, for example from a key with no remote value and no registered default,
        // yields defaultValue.
        return firebaseRemoteConfig.getString(key.remoteConfigTag).takeUnless {
            it.isEmpty()
        } ?: key.defaultValue
    }

    fun getValueOrDefault(key: RemoteConfigValue): String {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        return firebaseRemoteConfig.getString(key.remoteConfigTag).takeUnless {
            it.isEmpty()
        } ?: key.defaultValue
    }

    fun getValueAsync(key: RemoteConfigValue, ignoreCache: Boolean = false, callback: (String?) -> Unit) {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val expiration = if (ignoreCache) 0L else TimeUnit.HOURS.toSeconds(3)
        firebaseRemoteConfig.fetch(expiration).addOnCompleteListener { task ->
            onFetchCompleted(firebaseRemoteConfig, key, callback, task)
        }
    }
}
