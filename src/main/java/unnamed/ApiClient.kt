package unnamed

import com.apollographql.apollo.ApolloClient
import com.fennenex.player.letras.remoteconfig.RemoteConfigValue
import com.apollographql.apollo.cache.normalized.lru.EvictionPolicy
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCacheFactory
import com.talmeto.academyapi.entity.AcademyApiTime
import com.talmeto.academyapi.type.CustomType
import okhttp3.OkHttpClient

/**
 * The Apollo clients of the Academy GraphQL server, one that always asks the network and one that
 * answers from a normalized in-memory cache first.
 */
object ApiClient {

    private var apolloClient: ApolloClient? = null
    private var apolloClientWithCache: ApolloClient? = null

    /** The Academy server's URL: the remote-config value academy_graphql_url, or its default. */
    fun serverUrl(): String = RemoteConfig.getValueOrDefault(RemoteConfigValue.ACADEMY_GRAPHQL_URL)

    @Synchronized
    fun apolloClient(): ApolloClient = apolloClient ?: builder().build().also { apolloClient = it }

    @Synchronized
    fun apolloClientWithCache(): ApolloClient = apolloClientWithCache ?: builder()
        .normalizedCache(LruNormalizedCacheFactory(EvictionPolicy.builder().maxSizeBytes(CACHE_SIZE).build()))
        .build().also { apolloClientWithCache = it }

    /** Drops both clients (and the cache with them); the next call builds them again. */
    @Synchronized
    fun resetClients() {
        apolloClient = null
        apolloClientWithCache = null
    }

    /**
     * The HTTP client of the Academy's requests: each carries the signed-in user's session token,
     * as the lesson videos' requests do, and the server answers for that user.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
        val token = AuthTokenStore.get().token
        chain.proceed(
            if (token == null) chain.request()
            else chain.request().newBuilder().header("X-Authorization", "Bearer $token").build()
        )
    }.build()

    private fun builder(): ApolloClient.Builder = ApolloClient.builder()
        .serverUrl(serverUrl())
        .okHttpClient(httpClient)
        .addCustomTypeAdapter(CustomType.TIME, AcademyApiTime.ADAPTER)

    private const val CACHE_SIZE = 10L * 1024 * 1024
}
