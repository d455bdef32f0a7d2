/*
 * Builds one Retrofit client for the Solr search service, caches it, and exposes its endpoints.
 * Callers get the client from getInstance, which holds a mutex so that only the first call runs
 * createApi, or from getInstanceAsync when they cannot suspend. createApi reads locale, language
 * and region from LocationManager and passes them to the user-agent interceptor. It reads the base
 * URL from remote config only once, so later config changes do not reach a client that is already
 * built.
 */
package com.fennenex.player.letras.backend.api

import android.content.Context
import com.fennenex.player.letras.backend.api.objs.SearchInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import unnamed.ApiCall
import unnamed.AppRemoteConfigRepository
import unnamed.UserAgentInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ApiCallAdapterFactory
import java.io.File
import unnamed.MainThreadExecutor

object SolrApi {

    /**
     * Reads the value through getSolrMaxErrors on every call, so it follows the current remote
     * config.
     */
    fun getTimeout() : Int {
        return AppRemoteConfigRepository.getOrCreate().getSolrMaxErrors()
    }

    // Appends the allowed number of fuzzy-match errors to the query
    @JvmStatic
    fun fuzzyQuery(query : String, solrMaxErrors : Int) : String {
        // For example, ("adele", 2) gives "adele~2", while 0 or any negative count returns the
        // query unchanged.
        return if (solrMaxErrors > 0) "$query~${solrMaxErrors}" else query
    }

    /**
     * This cached client is written only while instanceLock is held, so two concurrent first
     * callers cannot build two clients.
     */
    private var instance : SolrApiEndpoints? = null
    private val instanceLock = Mutex()

    @JvmStatic
    fun getInstanceAsync(context: Context, callback : (SolrApiEndpoints) -> Unit) {
        // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so the callback runs
        // off the main thread and is not tied to any lifecycle.
        GlobalScope.launch {
            val instance = getInstance(context)
            callback(instance)
        }
    }

    suspend fun getInstance(context: Context) : SolrApiEndpoints {
        return instanceLock.withLock {
            // Lazy creation: a null instance triggers createApi while the lock is held, and the
            // result is kept for every later call.
            instance ?: run {
                val api = createApi(context)
                instance = api
                api
            }
        }
    }

    suspend fun createApi(context: Context) : SolrApiEndpoints {
        val sm = LocationManager.getInstance(context)

        val country = sm.locale
        val language = sm.getSettingsLanguage(context)
        val regionSid = sm.resolveRegionSid()

        // NOTE - setup cache
        val cacheDir = context.cacheDir.absolutePath
        // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache under the app cache directory.
        val cacheSize = 10 * 1024 * 1024L
        val cache = Cache(File(cacheDir, "okhttp_cache"), cacheSize)

        val retrofit = Retrofit.Builder()
            .baseUrl(SolrApiEndpoints.baseUrl)
            .callbackExecutor { MainThreadExecutor.post(it::run) }
            .client(
                OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(UserAgentInterceptor(SolrApiEndpoints.baseUrl.toHttpUrl().host, false, false, country, regionSid, language))
                    .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .build()
            ).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .build()

        return retrofit.create(SolrApiEndpoints::class.java)
    }

    /**
     * API Endpoints
     */
    interface SolrApiEndpoints {
        // audio
        @GET("app2/")
        fun searchSongs(@Query("q") query : String): ApiCall<SearchInfo>

        // albuns
        @GET("appf/a/")
        fun searchAlbums(@Query("q") query : String, @Query("limit") limit: Int): ApiCall<SearchInfo>

        // artists
        @GET("appf/m/")
        fun searchArtists(@Query("q") query : String, @Query("limit") limit: Int): ApiCall<SearchInfo>

        // album list
        @GET("appf/al/")
        fun searchAlbumList(@Query("q") query : String, @Query("limit") limit: Int): ApiCall<SearchInfo>

        // lyrics
        @GET("appm/")
        fun searchLyrics(@Query("q") query : String): ApiCall<SearchInfo>

        // playlist
        @GET("appf/pl/")
        fun searchPlaylists(@Query("q") q : String, @Query("limit") limit: Int): ApiCall<SearchInfo>

        companion object {
            // This is read from remote config on every access. createApi uses it as the Retrofit
            // base URL and also parses it with toHttpUrl to get the host for the user-agent
            // interceptor.
            val baseUrl: String
                get() = AppRemoteConfigRepository.getOrCreate().getSolrBaseUrl()
        }
    }
}
