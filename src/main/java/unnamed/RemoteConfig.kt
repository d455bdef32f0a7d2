package unnamed

import com.fennenex.player.letras.remoteconfig.RemoteConfigValue
import kotlinx.coroutines.tasks.await
import java.util.concurrent.TimeUnit

/**
 * Utility object for interacting with Firebase Remote Config.
 * It initializes the remote config and fetches values safely.
 */
object RemoteConfig {

    init {
        val firebaseRemoteConfig = e43.n()
        val mode = i43.b_2().c()
        firebaseRemoteConfig.z(mode)

        // Only keys with a non-empty default are registered as defaults
        val values = RemoteConfigValue.values()
            .mapNotNull {
                if (it.defaultValue.isEmpty()) {
                    null
                } else {
                    it.remoteConfigTag to it.defaultValue
                }
            }
        firebaseRemoteConfig.B(values.toMap())
    }

    private fun onFetchCompleted(firebaseRemoteConfig: e43, key: RemoteConfigValue, callback: (String?) -> Unit,  task: c5a<*>) {
        firebaseRemoteConfig.h().c { task ->
            deliverStringValue(firebaseRemoteConfig, key, callback, task)
        }
    }

    private fun deliverStringValue(
        firebaseRemoteConfig: e43,
        key: RemoteConfigValue,
        callback: (String?) -> Unit,
        ignore: c5a<*>
    ) {
        val value = firebaseRemoteConfig.q(key.remoteConfigTag)
        callback.invoke(value)
    }

    suspend fun fetchValues(ignoreCache: Boolean) {
        val firebaseRemoteConfig = e43.n()

        try {
            // 0 when ignoreCache forces the request past the cache; otherwise the limit is 3
            // hours, i.e. 10800 seconds.
            val expiration = if (ignoreCache) 0L else TimeUnit.HOURS.toSeconds(3)
            firebaseRemoteConfig.j(expiration).await()
        } catch (e: Exception) {
            // If the first step fails, the second step is skipped and values already held stay in
            // place.
            return
        }

        try {
            firebaseRemoteConfig.h().await()
        } catch (e: Exception) {
            // Ignore the exception and just get data from last fetch status
        }
    }

    suspend fun getValue(key: RemoteConfigValue, ignoreCache: Boolean): String {
        val firebaseRemoteConfig = e43.n()

        // fetchValues swallows its own exceptions, so this always goes on to the read below.
        fetchValues(ignoreCache)

        // An empty result counts as unset and yields the key's defaultValue, which also covers
        // keys never registered as defaults.
        return firebaseRemoteConfig.q(key.remoteConfigTag).takeUnless {
            it.isEmpty()
        } ?: System.getProperty("remoteconfig." + key.remoteConfigTag, key.defaultValue)
    }

    /**
     * Reads without fetching, so it returns what the last fetch left, or defaultValue.
     */
    fun getValueOrDefault(key: RemoteConfigValue): String {
        val firebaseRemoteConfig = e43.n()

        return firebaseRemoteConfig.q(key.remoteConfigTag).takeUnless {
            it.isEmpty()
        } ?: System.getProperty("remoteconfig." + key.remoteConfigTag, key.defaultValue)
    }

    /**
     * Unlike getValue, the callback gets the raw value, possibly empty, with no defaultValue
     * fallback.
     */
    fun getValueAsync(key: RemoteConfigValue, ignoreCache: Boolean = false, callback: (String?) -> Unit) {
        val firebaseRemoteConfig = e43.n()
        val expiration = if (ignoreCache) 0L else TimeUnit.HOURS.toSeconds(3)
        firebaseRemoteConfig.j(expiration).c { task ->
            onFetchCompleted(firebaseRemoteConfig, key, callback, task)
        }
    }
}
