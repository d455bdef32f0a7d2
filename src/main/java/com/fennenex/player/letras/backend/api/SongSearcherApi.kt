package com.fennenex.player.letras.backend.api

import android.content.Context
import com.fennenex.player.letras.backend.api.protobuf.song.Song
import com.fennenex.player.letras.backend.api.protobuf.song.SongList
import java.io.File
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.ApiCall
import unnamed.AppContextHolder3
import unnamed.UserAgentInterceptor
import unnamed.gh8
import unnamed.gp6
import unnamed.i07
import unnamed.ln7
import unnamed.uq7
import unnamed.vj3
import unnamed.yk0

/**
 * The initializer runs once, on first use. Locale, language and region sid are captured then, so
 * later changes don't reach the client.
 */
object SongSearcherApi {
    @JvmField
    var resultType = SearchResultType.MINIMUM

    private val service: SearchService

    init {
        val context = AppContextHolder3.getAppContext()
        val locationManager = LocationManager.getInstance(context)
        val locale = locationManager.locale
        val language = locationManager.getSettingsLanguage(context)
        val sid = locationManager.resolveRegionSid()

        val client = gp6.a()
            .d(buildHttpCache(context))
            .b(UserAgentInterceptor("api.songsearch.example", true, false, locale, sid, language))
            .b(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
            .c()

        service = gh8.b_2()
            .c(SearchService.BASE_URL)
            .g(client)
            .a(ln7.f())
                .e()
            .b(SearchService::class.java)
    }

    @JvmStatic
    fun getService() = service

    fun buildHttpCache(context: Context): yk0 {
        val cacheDir = File(context.cacheDir.absolutePath, "song_searcher_api_cache")
        // 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MiB disk cache.
        return yk0(cacheDir, (10 * 1024 * 1024).toLong())
    }

    /**
     * COMPLETE queries "songs/", and MINIMUM queries "songs/search/".
     */
    fun searchSongs(query: String): ApiCall<SongList> = when (resultType) {
        SearchResultType.COMPLETE ->
            service.getSongList(query)
        SearchResultType.MINIMUM ->
            service.searchSongList(query)
    }

    interface SearchService {
        @vj3("songs/")
        fun getSongList(
            @uq7("q") query: String
        ): ApiCall<SongList>

        @vj3("songs/search/")
        fun searchSongList(
            @uq7("q") query: String
        ): ApiCall<SongList>

        @vj3("songs/{artistDns}/{songUrl}/")
        fun getSong(
            @i07("artistDns") artistDns: String,
            @i07("songUrl") songUrl: String
        ): ApiCall<Song>

        companion object {
            // The trailing slash is needed so that relative paths such as "songs/" resolve under
            // "/v3/" instead of replacing it.
            val BASE_URL: String = "https://api.songsearch.example/v3/"
        }
    }

    enum class SearchResultType(val key: String) {
        COMPLETE("complete"), MINIMUM("minimum");

        companion object {
            private val DEFAULT = MINIMUM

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
