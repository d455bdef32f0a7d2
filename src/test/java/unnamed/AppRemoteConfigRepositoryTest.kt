/*
 * Checks that the repository's v3 API base URL is the remote config default until a system
 * property supplies a local value, which RemoteConfigHelper.init picks up. The Solr base URL,
 * which nothing overrides, keeps its default.
 */
package unnamed

import com.fennenex.player.letras.remoteconfig.RemoteConfigValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppRemoteConfigRepositoryTest {

    @Test
    fun baseUrlIsTheDefaultUntilTheLocalSettingOverridesIt() {
        // Other tests in this JVM may have pointed the app at a stand-in.
        System.clearProperty("remoteconfig.base_letras_api_url")
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
        val repository = AppRemoteConfigRepository.getOrCreate()
        assertEquals(RemoteConfigValue.API_V3_BASE_URL.defaultValue, repository.getApiV3BaseUrl())

        System.setProperty("remoteconfig.base_letras_api_url", "http://127.0.0.1:8301/v3/")
        try {
            // The repository was obtained before init, yet it reports the new value, so its
            // getters reflect config at call time.
            runBlocking { RemoteConfigHelper.init(RuntimeEnvironment.getApplication()) }
            assertEquals("http://127.0.0.1:8301/v3/", repository.getApiV3BaseUrl())
            assertEquals(RemoteConfigValue.SOLR_BASE_URL.defaultValue, repository.getSolrBaseUrl())
        } finally {
            System.clearProperty("remoteconfig.base_letras_api_url")
            runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
        }
    }
}
