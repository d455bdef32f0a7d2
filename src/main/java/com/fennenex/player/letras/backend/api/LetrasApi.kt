/*
 * Builds and shares one Retrofit client for the API v3 base URL, whose endpoints decode protobuf
 * bodies through ProtoConverterFactory. createApi reads locale, settings language and region from
 * LocationManager once and fixes them into a UserAgentInterceptor with localized = false, so later
 * location changes never reach the cached client. instance stores that client with double-checked
 * locking over a volatile field and a Mutex. getInstance runs instance on GlobalScope for callers
 * that cannot suspend and hands the client to a callback, while Retrofit's own Call callbacks are
 * posted through MainThreadExecutor.
 */
package com.fennenex.player.letras.backend.api

import android.content.Context

import com.fennenex.player.letras.backend.api.protobuf.album.Album
import com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumList
import com.fennenex.player.letras.backend.api.protobuf.artist.ArtistList
import com.fennenex.player.letras.backend.api.protobuf.song.Song
import com.fennenex.player.letras.backend.api.protobuf.stats.Stats
import com.fennenex.player.letras.backend.api.protobuf.subtitle.Subtitles
import com.fennenex.player.letras.backend.api.protobuf.user.ExternalTokenPayload

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import unnamed.ApiCall
import unnamed.ApiCallAdapterFactory
import unnamed.AppRemoteConfigRepository
import unnamed.UserAgentInterceptor
import retrofit2.converter.protobuf.ProtoConverterFactory
import unnamed.MainThreadExecutor

object LetrasApi {

    /**
     * Volatile so that a client written under the lock by one thread is seen by the unlocked
     * fast-path read at the top of instance on another thread.
     */
    @Volatile
    private var cachedApi: LetrasApiEndpoints? = null

    /**
     * A coroutine Mutex rather than synchronized, because createApi suspends and Kotlin forbids
     * suspension points inside a synchronized block.
     */
    private val cachedApiLock = Mutex()

    /**
     * Paths are relative to getBaseUrl, which Retrofit requires to end with a slash when it is
     * passed to baseUrl.
     */
    interface LetrasApiEndpoints {

        @GET("subtitles/{songId}/{videoId}")
        fun getSubtitles(
            @Path("songId") songId: String,
            @Path("videoId") videoId: String
        ): Call<Subtitles>

        @GET("stats/")
        fun getStats(): Call<Stats>

        @GET("songs/{artistDns}/{songUrl}/")
        fun getSong(
            @Path("artistDns") artistDns: String,
            @Path("songUrl") songUrl: String
        ): Call<Song>

        @GET("albums/{dns}/{url}/")
        fun getAlbum(
            @Path("dns") dns: String,
            @Path("url") url: String
        ): Call<Album>

        // Search
        // ------
        @GET("albums/")
        fun searchAlbums(
            @Query("q") query: String
        ): Call<AlbumList>


        // Returns ApiCall instead of Call, so this is the one endpoint here that is served by
        // ApiCallAdapterFactory; the others fall back to Retrofit's built-in Call adapter.
        @GET("artists/")
        fun searchArtists(
            @Query("q") query: String
        ): ApiCall<ArtistList>

        // External websites access tokens
        // -------------------------------
        @POST("users/external-access-token/songwords-android/")
        fun getExternalAccessToken(
            @Header("Authorization") auth: String
        ): Call<ExternalTokenPayload>

        // FormUrlEncoded sends name, email and msg as an application/x-www-form-urlencoded body,
        // and the raw ResponseBody is returned without going through the protobuf converter.
        @FormUrlEncoded
        @POST("contact/new")
        fun postContact(
            @Field("name") name: String,
            @Field("email") email: String,
            @Field("msg") msg: String
        ): Call<ResponseBody>

        companion object {

            // Read from remote config each time it is called, so the client gets whatever URL the
            // config holds when createApi runs, and later config changes never reach the cached
            // client.
            fun getBaseUrl(): String = AppRemoteConfigRepository.getOrCreate().getApiV3BaseUrl()

        }

    }

    /**
     * The disk cache is capped at 10L * 1024L * 1024L = 10,485,760 bytes in the okhttp_cache
     * folder under the app cache directory, and the interceptor's host is taken from the same base
     * URL the client calls.
     */
    suspend fun createApi(context: Context): LetrasApiEndpoints {
        val locationManager = LocationManager.getInstance(context)
        val locale = locationManager.locale
        val settingsLanguage = locationManager.getSettingsLanguage(context)
        val regionSid = locationManager.resolveRegionSid()
        val letrasUrl = context.cacheDir.absolutePath
        val cache = Cache(File(letrasUrl, "okhttp_cache"), 10L * 1024L * 1024L)
        val retrofit = Retrofit.Builder()
            .baseUrl(LetrasApiEndpoints.getBaseUrl())
            .callbackExecutor { MainThreadExecutor.post(it::run) }
            .client(
                OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(
                        UserAgentInterceptor(
                            host = LetrasApiEndpoints.getBaseUrl().toHttpUrl().host,
                            cacheable = true,
                            localized = false,
                            deviceLocale = locale,
                            userRegionSid = regionSid,
                            deviceLanguage = settingsLanguage
                        )
                    )
                    .addInterceptor(
                        HttpLoggingInterceptor().setLevel(
                            HttpLoggingInterceptor.Level.BASIC
                        )
                    )
                    .build()
            )
            .addConverterFactory(ProtoConverterFactory.create())
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .build()
        // create only returns a proxy; no request is made until one of its Calls is executed or
        // enqueued.
        return retrofit.create(LetrasApiEndpoints::class.java)
    }

    suspend fun instance(context: Context): LetrasApiEndpoints {
        // Fast path: once a client exists, callers get it without touching the Mutex.
        cachedApi?.let { return it }
        return cachedApiLock.withLock {
            // Checked again under the lock because another coroutine may have built the client
            // while this one waited, which keeps the client to one instance.
            cachedApi?.let { return it }
            val api = createApi(context)
            cachedApi = api
            api
        }
    }

    /**
     * Fire and forget: GlobalScope.launch uses Dispatchers.Default, so the callback runs on a
     * background thread, not on the main thread.
     */
    @JvmStatic
    fun getInstance(context: Context, callback: (api: LetrasApiEndpoints) -> Unit) {
        GlobalScope.launch {
            val api = instance(context)
            callback(api)
        }
    }

    /**
     * Same behaviour as getInstance, under a second name for callers.
     */
    @JvmStatic
    fun getInstanceAsync(context: Context, callback: (api: LetrasApiEndpoints) -> Unit) = getInstance(context, callback)

}
