/*
 * Builds one Retrofit service for the lyrics search API and picks which search endpoint to call.
 * The object's init runs once, on first use, and needs the application context to set up an OkHttp
 * client. That client has a disk cache, a user-agent interceptor carrying locale, region and
 * language, and basic request logging. Responses are decoded from protobuf and wrapped as ApiCall.
 * searchSongs reads resultType on every call, so changing it affects only later searches.
 */
package com.fennenex.player.letras.backend.api

import android.content.Context
import com.fennenex.player.letras.backend.api.protobuf.song.Song
import com.fennenex.player.letras.backend.api.protobuf.song.SongList
import java.io.File
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.protobuf.ProtoConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.ApiCall
import unnamed.ApiCallAdapterFactory
import unnamed.AppContextHolder
import unnamed.UserAgentInterceptor
import unnamed.MainThreadExecutor

object SongSearcherApi {
    /**
     * Selects the endpoint used by searchSongs; it starts as MINIMUM, the search endpoint.
     */
    @JvmField
    var resultType = SearchResultType.MINIMUM

    private val service: SearchService

    init {
        val context = AppContextHolder.requireAppContext()
        val locationManager = LocationManager.getInstance(context)
        val locale = locationManager.locale
        val language = locationManager.getSettingsLanguage(context)
        val sid = locationManager.resolveRegionSid()

        val client = OkHttpClient.Builder()
            .cache(buildHttpCache(context))
            .addInterceptor(UserAgentInterceptor(SearchService.BASE_URL.toHttpUrl().host, true, false, locale, sid, language))
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
            .build()

        service = Retrofit.Builder()
            .baseUrl(SearchService.BASE_URL)
            .callbackExecutor { MainThreadExecutor.post(it::run) }
            .client(client)
            .addConverterFactory(ProtoConverterFactory.create())
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .build()
            .create(SearchService::class.java)
    }

    @JvmStatic
    fun getService() = service

    fun buildHttpCache(context: Context): Cache {
        val cacheDir = File(context.cacheDir.absolutePath, "song_searcher_api_cache")
        // 10 * 1024 * 1024 = 10,485,760 bytes, the maximum size of the cache directory.
        return Cache(cacheDir, (10 * 1024 * 1024).toLong())
    }

    /**
     * COMPLETE requests songs/?q=query and MINIMUM requests songs/search/?q=query, both relative
     * to BASE_URL.
     */
    fun searchSongs(query: String): ApiCall<SongList> = when (resultType) {
        SearchResultType.COMPLETE ->
            service.getSongList(query)
        SearchResultType.MINIMUM ->
            service.searchSongList(query)
    }

    interface SearchService {
        @GET("songs/")
        fun getSongList(
            @Query("q") query: String
        ): ApiCall<SongList>

        @GET("songs/search/")
        fun searchSongList(
            @Query("q") query: String
        ): ApiCall<SongList>

        /**
         * Both path parts are filled into the URL, e.g. artistDns "a" and songUrl "b" give
         * songs/a/b/.
         */
        @GET("songs/{artistDns}/{songUrl}/")
        fun getSong(
            @Path("artistDns") artistDns: String,
            @Path("songUrl") songUrl: String
        ): ApiCall<Song>

        companion object {
            // The trailing slash is needed so that relative paths such as "songs/" resolve under
            // "/v3/" instead of replacing it.
            // The remote-config setting that points the lyrics API at another server (system property
            // remoteconfig.base_letras_api_url) reaches this fixed URL too.
            val BASE_URL: String = System.getProperty("remoteconfig.base_letras_api_url", "https://api.songsearch.example/v3/")
        }
    }

    enum class SearchResultType(val key: String) {
        COMPLETE("complete"), MINIMUM("minimum");

        companion object {
            private val DEFAULT = MINIMUM

            /**
             * Any key other than "complete" or "minimum", for example "full", falls back to the
             * default MINIMUM.
             */
            @JvmStatic
            fun fromKey(key: String) = when (key) {
                COMPLETE.key -> COMPLETE
                MINIMUM.key -> MINIMUM
                else -> getDefaultType()
            }

            fun getDefaultType() = DEFAULT
        }
    }
}
