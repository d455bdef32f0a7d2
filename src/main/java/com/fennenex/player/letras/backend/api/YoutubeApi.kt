/*
 * Wraps the YouTube Data API v3 search and videos endpoints behind a lazily created singleton,
 * whose Retrofit client is built once in init. A search runs in two steps: search fetches up to
 * ten video IDs for a query, then fetchStatistics requests snippet, statistics and content details
 * for those IDs plus an optional main video. mergeSearchResults joins the two responses before the
 * SearchListener is called. The latest search call and the latest statistics call are kept in
 * fields, so starting a new one cancels the previous one.
 */
package com.fennenex.player.letras.backend.api

import android.content.Context
import android.text.TextUtils
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.utillibrary.API.Youtube.YTSearchResult
import com.fennenex.utillibrary.API.Youtube.YTv3SearchInfo
import com.fennenex.utillibrary.API.Youtube.YTv3SearchResult
import com.fennenex.utillibrary.API.Youtube.YTv3VideoStatisticsInfo
import com.fennenex.utillibrary.API.Youtube.YTv3VideoStatisticsResult
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.QueryMap
import unnamed.ApiCall
import unnamed.AppRemoteConfigRepository
import unnamed.ResponseCallback
import unnamed.YoutubeMedia
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ApiCallAdapterFactory
import java.io.File
import unnamed.MainThreadExecutor

class YoutubeApi private constructor() {

    companion object {
        private var instance : YoutubeApi? = null

        @Synchronized
        fun getInstance(context: Context) : YoutubeApi {
            // Synchronized so that init runs only once; the instance is stored only after init has
            // created its endpoints.
            return instance ?: YoutubeApi().also {
                it.init(context)
                instance = it
            }
        }

        fun buildSearchQuery(song : BaseSong) : String {
            // Prefers the artist and title from songLyrics, then falls back to the song's own
            // fields and then to an empty string. Runs of spaces collapse to one and the text is
            // lowercased, so artist "The  Beatles" and title "Let It Be" give "the beatles - let
            // it be".
            return String.format("%s - %s",
                (song.songLyrics?.artistName ?: song.artistName ?: ""),
                (song.songLyrics?.originalLyrics?.name ?: song.name ?: "")
            ).replace(" +".toRegex(), " ").lowercase()
        }

        fun buildSearchParams(query : String) : LinkedHashMap<String, String> {
            // LinkedHashMap keeps insertion order, so the query parameters are sent in the order
            // they are put here.
            val map = LinkedHashMap<String, String>()
            // Partial-response field mask: only the next page token, each item's video ID, its
            // title and two thumbnail sizes come back.
            map["fields"] = "nextPageToken,items(id(videoId),snippet(title,thumbnails(default,high)))"
            map["maxResults"] = "10"
            map["order"] = "relevance"
            map["part"] = "snippet"
            map["q"] = query
            map["safeSearch"] = "moderate"
            map["type"] = "video"
            map["v"] = "2"
            map["videoEmbeddable"] = "true"
            return map
        }

        fun buildSongSearchParams(song : BaseSong) : LinkedHashMap<String, String> {
            val query = buildSearchQuery(song)
            return buildSearchParams(query)
        }

        fun buildStatisticsParams(videoIds : String) : LinkedHashMap<String, String> {
            val map = LinkedHashMap<String, String>()
            map["fields"] = "items(id,snippet(title,channelTitle,thumbnails(default,high)),statistics(viewCount),contentDetails(duration))"
            map["part"] = "snippet,statistics,contentDetails"
            // A comma-separated list of video IDs, as produced by joinIds.
            map["id"] = videoIds
            return map
        }
    }

    var endpoints : YoutubeApiEndpoints? = null
    /**
     * These hold the most recent search call and statistics call, so a new request can cancel the
     * one still in flight; fetchSongStatistics does not use them.
     */
    private var searchCall : ApiCall<YTv3SearchInfo>? = null
    private var statisticsCall : ApiCall<YTv3VideoStatisticsInfo>? = null
    private val settings : AppRemoteConfigRepository = AppRemoteConfigRepository.getOrCreate()

    interface SearchListener {
        fun onError(error: RetrofitError, query : String)
        fun onSearchLoaded(searchResult: ArrayList<out YTSearchResult>, statistics: YTSearchResult?, query : String)
    }

    interface StatisticsListener {
        fun onError(error: RetrofitError)
        fun onStatisticsLoaded(searchResult: List<YTv3VideoStatisticsResult>, statistics: YTv3VideoStatisticsResult?)
    }

    interface SongStatisticsListener {
        fun onError(error: RetrofitError)
        fun onSongLoaded(song : YoutubeMedia)
    }

    /**
     * Keeps only the search results whose video ID also appears in infoResult, in infoResult's
     * order. It attaches the statistics to each kept result and fills an empty title or thumbnail
     * from them. Results that share an ID collapse to the last one, the result objects are changed
     * in place, and a null infoResult yields an empty list.
     */
    private fun mergeSearchResults(searchResults : ArrayList<YTv3SearchResult>, infoResult : List<YTv3VideoStatisticsResult>?) : ArrayList<YTv3SearchResult> {

        val list = ArrayList<YTv3SearchResult>()
        val map = HashMap<String, YTv3SearchResult>()

        searchResults.forEach {
            map[it.videoId] = it
        }

        infoResult?.forEach {
            val result = map[it.videoId]
            if (result != null) {
                result.statistics = it
                if(TextUtils.isEmpty(result.title)) result.title = it.title
                if(TextUtils.isEmpty(result.thumb)) result.thumb = it.thumb
                list.add(result)
            }
        }

        return list
    }

    private fun createCache(context: Context) : Cache {
        val cacheDir = context.cacheDir.absolutePath
        val cacheSize = 10 * 1024 * 1024L // 10 MB cache size
        return Cache(File(cacheDir, "okhttp_cache"), cacheSize)
    }

    fun fetchStatisticsForVideo(videoId : String, listener: StatisticsListener) : ApiCall<YTv3VideoStatisticsInfo> {
        return fetchStatistics(arrayListOf(videoId), listener = listener)
    }

    private fun fetchStatistics(idsList : ArrayList<String>, mainYoutubeId : String? = null, listener: StatisticsListener) : ApiCall<YTv3VideoStatisticsInfo> {
        // Adds the main ID to the caller's own list, so one request covers both the search results
        // and the main video.
        mainYoutubeId?.also { idsList.add(mainYoutubeId) }
        val formattedIds = joinIds(idsList)
        statisticsCall?.cancel()

        val call = endpoints?.getVideos(buildStatisticsParams(formattedIds))
        statisticsCall = call
        call?.enqueue(object : ResponseCallback<YTv3VideoStatisticsInfo>() {
            override fun onError(error: RetrofitError, statusCode: Int) {
                listener.onError(error)
            }

            override fun onSuccess(response: YTv3VideoStatisticsInfo) {
                val list = ArrayList<YTv3VideoStatisticsResult>(response.items)
                // The main video's entry is taken out of the list and reported separately. With no
                // main ID nothing matches, so every item stays in the list and the second argument
                // is null.
                val result = response.items.firstOrNull { it.videoId == mainYoutubeId }
                list.remove(result)
                listener.onStatisticsLoaded(list, result)
            }
        })

        return statisticsCall!!
    }

    private fun joinIds(list : List<String>) = list.joinToString(",")

    fun fetchSongStatistics(song : YoutubeMedia, listener: SongStatisticsListener) : ApiCall<YTv3VideoStatisticsInfo>? {

        // Statistics that are already loaded are reported at once, with no request made, which is
        // why null is returned.
        if(song.statsLoaded) {
            listener.onSongLoaded(song)
            return null
        }

        val call = endpoints?.getVideos(buildStatisticsParams(song.searchableId))
        call?.enqueue(object : ResponseCallback<YTv3VideoStatisticsInfo>() {
            override fun onError(error: RetrofitError, statusCode: Int) {
                listener.onError(error)
            }

            override fun onSuccess(response: YTv3VideoStatisticsInfo) {
                // Only the first returned item is applied; an empty item list is reported as
                // EMPTY_RESPONSE.
                response.items.firstOrNull()?.also {
                    song.applyStatistics(it)
                    listener.onSongLoaded(song)
                } ?: run {
                    listener.onError(RetrofitError.EMPTY_RESPONSE)
                }
            }
        })

        return call
    }

    fun search(query : String, mainYoutubeId : String?, listener: SearchListener) {
        // Cancelling here means only the latest query reaches the listener, and every callback
        // also carries the query it answers.
        searchCall?.cancel()

        val call = endpoints?.searchVideos(buildSearchParams(query))
        searchCall = call
        call?.enqueue(object : ResponseCallback<YTv3SearchInfo>() {
            override fun onError(error: RetrofitError, statusCode: Int) {
                listener.onError(error, query)
            }

            override fun onSuccess(response: YTv3SearchInfo) {
                response.result?.also { result ->
                    val idsList = ArrayList<String>()
                    response.result?.forEach {
                        idsList.add(it.videoId)
                    }

                    // This is the second request. Its errors go to the search listener with the
                    // same query, and the main video's statistics come back as the separate
                    // statisticsResult.
                    fetchStatistics(idsList, mainYoutubeId, object : StatisticsListener {
                        override fun onError(error: RetrofitError) {
                            listener.onError(error, query)
                        }

                        override fun onStatisticsLoaded(infoResult: List<YTv3VideoStatisticsResult>, statisticsResult: YTv3VideoStatisticsResult?) {
                            listener.onSearchLoaded(mergeSearchResults(result, infoResult), statisticsResult, query)
                        }
                    })
                } ?: run {
                    // A response with no result list is treated as an error rather than as an
                    // empty search.
                    listener.onError(RetrofitError.EMPTY_RESPONSE, query)
                }
            }
        })
    }

    private fun createEndpoints(context: Context, url : String) : YoutubeApiEndpoints {

        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .callbackExecutor { MainThreadExecutor.post(it::run) }
            .client(
                OkHttpClient.Builder()
                        .cache(createCache(context))
                        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                        .build()
            ).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .build()

        return retrofit.create(YoutubeApiEndpoints::class.java)
    }

    fun init(context: Context) {
        // The base URL is read from remote config at init time only; the singleton keeps these
        // endpoints afterwards.
        endpoints = createEndpoints(context, settings.getYoutubeApiBaseUrl())
    }

    interface YoutubeApiEndpoints {
        @GET("youtube/v3/search")
        fun searchVideos(@QueryMap params : LinkedHashMap<String, String>) : ApiCall<YTv3SearchInfo>

        @GET("youtube/v3/videos")
        fun getVideos(@QueryMap params : LinkedHashMap<String, String>) : ApiCall<YTv3VideoStatisticsInfo>
    }

}
