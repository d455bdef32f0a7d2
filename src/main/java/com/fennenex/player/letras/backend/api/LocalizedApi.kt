/*
 * Builds the API v3 client whose UserAgentInterceptor is created with localized = true, and builds
 * it again whenever the region or settings language reported by LocationManager changes. instance
 * takes the Mutex on every call, reads the current region and language, and reuses cachedApi only
 * when that pair equals cachedLocation. Otherwise createApi builds a fresh client, and both fields
 * are replaced together under the lock. Endpoints decode protobuf, with getArtist going through
 * ApiCallAdapterFactory, and getInstance wraps instance in GlobalScope for callers that cannot
 * suspend.
 */
package com.fennenex.player.letras.backend.api

import android.content.Context

import com.fennenex.player.letras.backend.api.protobuf.artist.Artist
import com.fennenex.player.letras.backend.api.protobuf.genre.GenreList
import com.fennenex.player.letras.backend.api.protobuf.home.Home
import com.fennenex.player.letras.backend.api.protobuf.meaning.Meaning
import com.fennenex.player.letras.backend.api.protobuf.playlist.HomePlaylists
import com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist
import com.fennenex.player.letras.backend.api.protobuf.playlist.Playlists
import com.fennenex.player.letras.backend.api.protobuf.top.Albums
import com.fennenex.player.letras.backend.api.protobuf.top.Artists
import com.fennenex.player.letras.backend.api.protobuf.top.Songs

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import unnamed.ApiCall
import unnamed.ApiCallAdapterFactory
import unnamed.AppRemoteConfigRepository
import unnamed.UserAgentInterceptor
import retrofit2.converter.protobuf.ProtoConverterFactory
import unnamed.MainThreadExecutor

object LocalizedApi {

    /**
     * Not volatile, because it is only read and written inside cachedApiLock in instance.
     */
    private var cachedApi: LocalizedApiEndpoints? = null

    // The region and language that cachedApi was built with.
    private var cachedLocation: Pair<String?, String?>? = null

    /**
     * Guards cachedApi and cachedLocation together, so a reader never pairs a client with another
     * client's location.
     */
    private val cachedApiLock = Mutex()

    interface LocalizedApiEndpoints {

        // The language is also sent here as a path segment, apart from whatever the interceptor
        // adds from the settings language.
        @GET("meaning/{language}/{artistDns}/{songUrl}/")
        fun getMeaning(
            @Path("language") language: String,
            @Path("artistDns") artistDns: String,
            @Path("songUrl") songUrl: String
        ): Call<Meaning>

        @GET("home/")
        fun getHome(): Call<Home>

        // Same path as getHome, with only a genres query added; the format of myGenres is passed
        // through unchanged.
        @GET("home/")
        fun getHomeForGenres(
            @Query("genres") myGenres: String
        ): Call<Home>


        @GET("home/genre/{slug}/")
        fun getHomeByGenre(
            @Path("slug") genreSlug: String
        ): Call<Home>


        @GET("genres/")
        fun getGenres(): Call<GenreList>

        // Top
        // ---
        @GET("top/albums/?limit=100")
        fun getTopAlbums(
            @Query("genre") genreDns: String
        ): Call<Albums>


        // Retrofit appends the genre query after the fixed limit, so genreDns "rock" yields
        // top/artists/?limit=100&genre=rock; the same holds for the other two top endpoints.
        @GET("top/artists/?limit=100")
        fun getTopArtists(
            @Query("genre") genreDns: String
        ): Call<Artists>

        @GET("top/songs/?limit=100")
        fun getTopSongs(
            @Query("genre") genreDns: String
        ): Call<Songs>

        // Artists
        // -------
        @GET("artists/{artistDns}/")
        fun getArtist(
            @Path("artistDns") dns: String
        ): ApiCall<Artist>

        // dnses is a single query value; any joining of several artists is left to the caller.
        @GET("playlists/artists/radio/")
        fun getArtistRadioPlaylist(
            @Query("dnses") dnses: String
        ): Call<Playlist>

        // Playlists
        // ---------

        @GET("playlists/")
        fun getPlaylists(
            @Query("order") order: String
        ): Call<Playlists>

        @GET("playlists/{playlistId}/")
        fun getPlaylist(
            @Path("playlistId") playlistId: String
        ): Call<Playlist>

        // The order value is sent as a query parameter as given; this endpoint, getPlaylists and
        // getPlaylistsByGenre all leave it unchecked.
        @GET("playlists/tag/{tag}/")
        fun getPlaylistsByTag(
            @Path("tag") tag: String,
            @Query("order") order: String
        ): Call<Playlists>


        @GET("playlists/genre/{genre}/")
        fun getPlaylistsByGenre(
            @Path("genre") genre: String,
            @Query("order") order: String
        ): Call<Playlists>

        // Returns one Playlist for a genre, while getPlaylistsByGenre returns a list and takes an
        // order.
        @GET("playlists/automatic/genre/{genre}/")
        fun getAutomaticGenrePlaylist(
            @Path("genre") genre: String
        ): Call<Playlist>

        @GET("playlists/home/")
        fun getHomePlaylists(): Call<HomePlaylists>

        companion object {

            fun getBaseUrl(): String = AppRemoteConfigRepository.getOrCreate().getApiV3BaseUrl()

        }
    }

    /**
     * Reads region and language again by itself, so the client is built with the values current at
     * this moment, which also feed the interceptor.
     */
    suspend fun createApi(context: Context): LocalizedApiEndpoints {
        val locationManager = LocationManager.getInstance(context)
        val locale = locationManager.locale
        val settingsLanguage = locationManager.getSettingsLanguage(context)
        val regionSid = locationManager.resolveRegionSid()
        val letrasUrl = context.cacheDir.absolutePath
        val cache = Cache(File(letrasUrl, "okhttp_cache"), 10L * 1024L * 1024L)
        val retrofit = Retrofit.Builder()
            .baseUrl(LocalizedApiEndpoints.getBaseUrl())
            .callbackExecutor { MainThreadExecutor.post(it::run) }
            .client(
                OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(
                        UserAgentInterceptor(
                            host = LocalizedApiEndpoints.getBaseUrl().toHttpUrl().host,
                            cacheable = true,
                            localized = true,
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
        return retrofit.create(LocalizedApiEndpoints::class.java)
    }

    /**
     * Unlike LetrasApi there is no unlocked fast path, so every call waits for the Mutex,
     * including cache hits.
     */
    suspend fun instance(context: Context): LocalizedApiEndpoints {
        // The client is built again when the region or language differs from the one it was built
        // with, e.g. once the location request answers after the first request.
        return cachedApiLock.withLock {
            val locationManager = LocationManager.getInstance(context)
            // Pair equality compares both parts with equals, so a null region matches only a
            // cached null region; a change in either part forces a rebuild.
            val location = locationManager.resolveRegionSid() to locationManager.getSettingsLanguage(context)
            // return@withLock leaves only the lambda, so withLock still releases the Mutex before
            // instance returns the cached client.
            cachedApi?.takeIf { location == cachedLocation }?.let { return@withLock it }
            val api = createApi(context)
            cachedApi = api
            // Written right after cachedApi, within the same lock, so the stored pair always
            // describes the client stored next to it.
            cachedLocation = location
            api
        }
    }

    /**
     * The callback runs on a Dispatchers.Default thread and may get a client rebuilt for a new
     * location.
     */
    @JvmStatic
    fun getInstance(context: Context, callback: (api: LocalizedApiEndpoints) -> Unit) {
        GlobalScope.launch {
            val api = instance(context)
            callback(api)
        }
    }

    @JvmStatic
    fun getInstanceAsync(context: Context, callback: (api: LocalizedApiEndpoints) -> Unit) = getInstance(context, callback)

}
