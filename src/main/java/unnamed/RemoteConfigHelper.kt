package unnamed

import android.content.Context

/**
 * Started by LetrasApp after its startup delay: fetches and activates remote config once, so later
 * reads through RemoteConfig see the fetched values. A failed fetch keeps the values already held.
 */
object RemoteConfigHelper {
    suspend fun init(context: Context) = RemoteConfig.fetchValues(ignoreCache = false)
}
