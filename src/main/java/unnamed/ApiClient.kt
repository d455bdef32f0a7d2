package unnamed

import com.apollographql.apollo.ApolloClient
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

    private const val ACADEMY_GRAPHQL_URL = "https://api.academy.example/graphql"

    /** The remote-config base-URL setting (a system property) that points the Academy API at another server. */
    const val ACADEMY_GRAPHQL_URL_PROPERTY = "remoteconfig.academy_graphql_url"

    private var apolloClient: ApolloClient? = null
    private var apolloClientWithCache: ApolloClient? = null

    fun serverUrl(): String = System.getProperty(ACADEMY_GRAPHQL_URL_PROPERTY) ?: ACADEMY_GRAPHQL_URL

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

    private fun builder(): ApolloClient.Builder = ApolloClient.builder()
        .serverUrl(serverUrl())
        .okHttpClient(OkHttpClient())
        .addCustomTypeAdapter(CustomType.TIME, AcademyApiTime.ADAPTER)

    private const val CACHE_SIZE = 10L * 1024 * 1024
}
