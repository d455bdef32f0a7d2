/*
 * Runs media searches as one-shot task objects over the local library, the search-history
 * playlist, a Solr-backed site API and Spotify. Every task extends SearchRequestHandle, which runs
 * compute() on the caller's thread through execute() or on a new thread through executeAsync().
 * The async path posts the result to the main looper, where deliver() or onNoResult() passes it to
 * a listener. Composite tasks build their child tasks when constructed, execute them one after
 * another on their own thread, and give up with null as soon as a child yields null or the parent
 * stops running. Input arrives as a SearchParams made by its builder, and output comes back in the
 * LocalResults, LetrasResults, SpotifyResults or SearchResponse2 holders.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.fennenex.player.letras.activities.search.SearchableType
import com.fennenex.player.letras.backend.api.SolrApi
import com.fennenex.player.letras.backend.api.objs.SiteSearchResult
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import java.util.concurrent.CompletableFuture

/**
 * Responsible for searching media in all the information sources.
 *
 * The search parameters are the ones defined at [SearchParams].
 */
class MediaSearcher {

	/**
	 * Defines the response object that includes all the background thread
	 * [listener] calls.
	 */
	interface SearchRequestListener : BaseListener {
		/**
		 * Called with a [SearchResponse2] on search response completion.
		 */
		fun onSearchResults(result: SearchResponse2)
	}



	/**
	 * Defines the response object for background request
	 * [listener] calls.
	 */
	interface MediaListener : BaseListener {
		/**
		 * Called with a [LocalResults] on search response completion.
		 */
		fun onMediaResults(result: LocalResults)
	}



	/**
	 * Defines the response object for background request
	 * [listener] calls.
	 */
	interface SearchListener : BaseListener {
		/**
		 * Called with a [LetrasResults] on search response completion.
		 */
		fun onResult(result: LetrasResults)
	}

	/**
	 * Receives the outcome of SpotifySearchTask and SpotifyTrackSearchTask. When the task was
	 * started with executeAsync, the call arrives on the main thread.
	 */
	interface SpotifyListener : BaseListener {
		/**
		 * Called with a [SpotifyResults] on search response completion.
		 */
		fun onSpotifyResults(result: SpotifyResults)
	}

	/**
	 * Defines what indicates that something was not found and cannot be noticed
	 * in the background thread.
	 */
	interface BaseListener {

		/**
		 * Called when no search result was found.
		 */
		fun onNoResult()
	}

	/**
	 * Builds, but does not start, a task that runs the combined local search, then the site
	 * search, then the Spotify search. The value from SolrApi.getTimeout() is passed on as the
	 * site task's fuzzy-query error bound. The caller starts the task with execute() or
	 * executeAsync().
	 */
	fun searchAll(params: SearchParams, spotifyConnection: SpotifyConnection): SearchRequestHandle<SearchResponse2, SearchRequestListener> {
		return MediaSearchTask(this, params, spotifyConnection, SolrApi.getTimeout())
	}

	/**
	 * Searches for songs in the local library, on the site and on Spotify.
	 *
	 * This will first query the local songs, then the site and then
	 * Spotify. At the end the results are merged and returned.
	 */
	fun searchAllSongs(params: SearchParams, spotifyConnection: SpotifyConnection): SearchRequestHandle<SearchResponse2, SearchRequestListener> {
		// Unlike searchAll, this combines only local songs, the site's searchLyrics endpoint and
		// SpotifyTrackSearchTask.
		return SearchAllTask(this, params, spotifyConnection)
	}

	/**
	 * Uses no query text. The result is the search-history playlist split by each song's source.
	 */
	fun searchHistory(params: SearchParams): SearchRequestHandle<SearchResponse2, SearchRequestListener> {
		return HistorySearchTask(params)
	}

	/**
	 * solrMaxErrors is passed to SolrApi.fuzzyQuery as the allowed error count for the site song
	 * search.
	 */
	fun siteSearch(params: SearchParams, solrMaxErrors: Int): SearchRequestHandle<LetrasResults, SearchListener> {
		return SiteSearchTask(params, solrMaxErrors)
	}

	/**
	 * Sends the raw term to the site's searchLyrics endpoint, without a fuzzy query.
	 */
	fun songSearch(params: SearchParams): SearchRequestHandle<LetrasResults, SearchListener> {
		return SongSearchTask(params)
	}

	/**
	 * Sends a fuzzy query to SolrApi.searchArtists.
	 */
	fun lyricsSearch(params: SearchParams): SearchRequestHandle<LetrasResults, SearchListener> {
		return SolrLyricsSearchTask(params, SolrApi.getTimeout())
	}

	/**
	 * Sends a fuzzy query to SolrApi.searchAlbumList.
	 */
	fun solrTrackSearch(params: SearchParams): SearchRequestHandle<LetrasResults, SearchListener> {
		return SolrTrackSearchTask(params, SolrApi.getTimeout())
	}

	/**
	 * Sends a fuzzy query to SolrApi.searchAlbums.
	 */
	fun solrArtistSearch(params: SearchParams): SearchRequestHandle<LetrasResults, SearchListener> {
		return SolrArtistSearchTask(params, SolrApi.getTimeout())
	}

	/**
	 * Sends a fuzzy query to SolrApi.searchPlaylists.
	 */
	fun solrAlbumSearch(params: SearchParams): SearchRequestHandle<LetrasResults, SearchListener> {
		return SolrAlbumSearchTask(params, SolrApi.getTimeout())
	}

	fun searchLocalAlbums(params: SearchParams): SearchRequestHandle<LocalResults, MediaListener> {
		return LocalAlbumSearchTask(params)
	}

	fun searchLocalArtists(params: SearchParams): SearchRequestHandle<LocalResults, MediaListener> {
		return LocalArtistSearchTask(params)
	}

	fun searchLocalSongs(params: SearchParams): SearchRequestHandle<LocalResults, MediaListener> {
		return LocalSongSearchTask(params)
	}

	/**
	 * Merges the three local searches. Each child task is created now but runs only when this task
	 * computes.
	 */
	fun searchLocal(params: SearchParams): SearchRequestHandle<LocalResults, MediaListener> {
		return MediaLocalSearchTask(this, params)
	}

	/**
	 * Returns songs, artists and albums for params.query.
	 */
	fun spotifySearch(params: SearchParams, spotifyConnection: SpotifyConnection): SearchRequestHandle<SpotifyResults, SpotifyListener> {
		return SpotifySearchTask(params, spotifyConnection)
	}

	/**
	 * Builds a Spotify field query from the song and artist names and passes it to searchAlbums.
	 */
	fun spotifyTrackSearch(params: SearchParams, spotifyConnection: SpotifyConnection): SearchRequestHandle<SpotifyResults, SpotifyListener> {
		return SpotifyTrackSearchTask(params, spotifyConnection)
	}

	/**
	 * Composite of the local song, artist and album searches, all sharing the same params.
	 */
	class MediaLocalSearchTask internal constructor(mediaSearcher: MediaSearcher, params: SearchParams) : SearchRequestHandle<LocalResults, MediaListener>(params) {

		private val localSongs: SearchRequestHandle<LocalResults, MediaListener>
		private val localArtists: SearchRequestHandle<LocalResults, MediaListener>
		private val localAlbums: SearchRequestHandle<LocalResults, MediaListener>

		init {
			localSongs = mediaSearcher.searchLocalSongs(params)
			localArtists = mediaSearcher.searchLocalArtists(params)
			localAlbums = mediaSearcher.searchLocalAlbums(params)
		}

		/**
		 * Clears this task's own flags first, so compute() sees running == false once a child
		 * returns. It then cancels each child so that one still computing stops too.
		 */
		override fun cancel() {
			super.cancel()
			localSongs.cancel()
			localArtists.cancel()
			localAlbums.cancel()
		}

		override fun deliver(result: LocalResults, listener: MediaListener) {
			listener.onMediaResults(result)
		}

		/**
		 * Runs songs, artists and albums in that order on the current thread. A null from any
		 * child, or a stop between children, makes the whole search return null, so no partial
		 * result is delivered. Lists are concatenated by category in that order, with no
		 * re-sorting across categories. The three child tasks fill only localResults, so the other
		 * two lists stay empty.
		 */
		override fun compute(): LocalResults? {
			val songResults = localSongs.execute() ?: return null
			if (!running)
				return null
			val artistResults = localArtists.execute() ?: return null
			if (!running)
				return null
			val albumResults = localAlbums.execute() ?: return null
			if (!running)
				return null
			val localResults = ArrayList<SearchableItem>().apply {
				addAll(songResults.localResults)
				addAll(artistResults.localResults)
				addAll(albumResults.localResults)
			}
			val otherPlayersResults = ArrayList<SearchableItem>().apply {
				addAll(songResults.otherPlayersResults)
				addAll(artistResults.otherPlayersResults)
				addAll(albumResults.otherPlayersResults)
			}
			val otherShazamkitSongsResults = ArrayList<SearchableItem>().apply {
				addAll(songResults.songIdentifierResults)
				addAll(artistResults.songIdentifierResults)
				addAll(albumResults.songIdentifierResults)
			}
			return LocalResults(localResults, otherPlayersResults, otherShazamkitSongsResults, params)
		}
	}

	/**
	 * Combined search over the local library (songs, artists, albums), the site's fuzzy song
	 * search and Spotify's songs, artists and albums.
	 */
	class MediaSearchTask internal constructor(mediaSearcher: MediaSearcher, params: SearchParams, spotifyConnection: SpotifyConnection, solrMaxErrors: Int) : SearchRequestHandle<SearchResponse2, SearchRequestListener>(params) {

		private val localTask: SearchRequestHandle<LocalResults, MediaListener> = mediaSearcher.searchLocal(params)
		private val siteTask: SearchRequestHandle<LetrasResults, SearchListener> = mediaSearcher.siteSearch(params, solrMaxErrors)
		private val spotifyTask: SearchRequestHandle<SpotifyResults, SpotifyListener> = mediaSearcher.spotifySearch(params, spotifyConnection)

		override fun cancel() {
			super.cancel()

			localTask.cancel()
			siteTask.cancel()
			spotifyTask.cancel()
		}

		override fun deliver(result: SearchResponse2, listener: SearchRequestListener) {
			listener.onSearchResults(result)
		}

		/**
		 * Children run strictly in sequence on this thread: local, then site, then Spotify. A null
		 * or a cancellation at any step yields null for the whole search. Only the site response's
		 * RetrofitError is kept in the SearchResponse2; the Spotify error is dropped.
		 */
		override fun compute(): SearchResponse2? {
			val localResponse = localTask.execute()

			return if (running && localResponse != null) {

				val letrasResponse = siteTask.execute()
				if (running && letrasResponse != null) {

					val spotifyResponse = spotifyTask.execute()
					if (running && spotifyResponse != null) {
						SearchResponse2(
								localResponse.localResults,
								localResponse.otherPlayersResults,
								localResponse.songIdentifierResults,
								letrasResponse.letrasResults,
								spotifyResponse.spotifyResults,
								params,
								letrasResponse.retrofitError)
					} else {
						null
					}
				} else {
					null
				}
			} else {
				null
			}
		}
	}
	/**
	 * Rebuilds a SearchResponse2 from stored search history instead of querying any source.
	 */
	class HistorySearchTask internal constructor(params: SearchParams) : SearchRequestHandle<SearchResponse2, SearchRequestListener>(params) {

		override fun deliver(result: SearchResponse2, listener: SearchRequestListener) {
			listener.onSearchResults(result)
		}

		override fun compute(): SearchResponse2? {
			val searchHistory = PlaylistRepository.loadPlaylistsWithSongs(Playlist.Type.SEARCH_HISTORY).runQuery()
			if (!running)
				return null

			val localResults = ArrayList<SearchableItem>()
			val otherPlayersResults = ArrayList<SearchableItem>()
			val shazamKitResults = ArrayList<SearchableItem>()
			val siteResults = ArrayList<SearchableItem>()
			val spotifyResults = ArrayList<SearchableItem>()
			// Only the first playlist of type SEARCH_HISTORY is read. A result that is not
			// Success, or an empty playlist list, gives empty lists rather than null.
			val songs = (searchHistory as? AsyncQuery.Result.Success<List<Playlist>>)?.value?.firstOrNull()?.songs ?: arrayListOf()
			// Keeps the first N entries in playlist order. For example, a limit of 3 on 10 songs
			// keeps the first 3. A null limit, or one larger than the list, keeps them all. A
			// negative limit makes take throw IllegalArgumentException.
			val relevantSongs = params.lastAccessedLimit?.let { songs.take(it) } ?: songs
			for (item in relevantSongs) {
				// The cast throws ClassCastException if the playlist holds an entry that is not a
				// BaseSong.
				val media = item as BaseSong
				if (!running)
					return null

				// LOCAL_STREAM and YOUTUBE entries are skipped, as is any other unlisted
				// source.
				when (media.source) {
					Media.Source.LOCAL -> localResults.add(media)
					Media.Source.OTHER_PLAYER -> otherPlayersResults.add(media)
					Media.Source.SHAZAM_KIT -> shazamKitResults.add(media)
					Media.Source.LETRAS -> siteResults.add(media)
					Media.Source.SPOTIFY -> spotifyResults.add(media)
					Media.Source.LOCAL_STREAM -> {}
					Media.Source.YOUTUBE -> {}
					else -> {}
				}
			}
			// No network request is involved, so the site error is always NO_ERROR.
			return SearchResponse2(localResults, otherPlayersResults, shazamKitResults, siteResults, spotifyResults, params, RetrofitError.NO_ERROR)
		}
	}

	/**
	 * Site search whose fuzzy query goes to solrApi.searchAlbumList.
	 */
	class SolrTrackSearchTask internal constructor(params: SearchParams, private val solrFuzzySearchMaxError: Int)
		: SearchRequestHandle<LetrasResults, SearchListener>(params) {

		override fun deliver(result: LetrasResults, listener: SearchListener) {
			listener.onResult(result)
		}

		override fun compute(): LetrasResults? {
			// songName takes precedence over query. For artist "A" and song "B" the term is "A -
			// B". With no artist it is just "B". With no songName, query is used unchanged.
			val searchTerm: String? = when {
				!params.songName.isNullOrEmpty() -> {
					if (!params.artistName.isNullOrEmpty()) "${params.artistName} - ${params.songName}" else params.songName
				}
				else -> params.query
			}
			// An empty term gives an empty, non-null result, so a composite parent carries on
			// instead of aborting.
			if (searchTerm.isNullOrEmpty()) {
				return LetrasResults(listOf(), params, RetrofitError.NO_ERROR)
			}

			// The SolrApi instance is handed over in a callback, so a CompletableFuture carries
			// the result back. compute() blocks in get() until the callback completes it.
			val future = CompletableFuture<LetrasResults?>()
			SolrApi.getInstanceAsync(AppContextHolder.appContext) { solrApi ->
				val query = SolrApi.fuzzyQuery(searchTerm, solrFuzzySearchMaxError)
				// The limit is sent to the endpoint (50 when unset) and applied again locally with
				// take.
				val response = ApiCalls.execute(solrApi.searchAlbumList(query, params.letrasLimit ?: 50))
				// A cancel during the network call completes the future with null. execute() would
				// discard a late result anyway, because running is false.
				if (!running) {
					future.complete(null)
					return@getInstanceAsync
				}
				response.body?.updateResultSectionThresholds()
				var results: List<SiteSearchResult> = response.body?.result ?: arrayListOf()
				if (params.letrasLimit != null)
					results = results.take(params.letrasLimit!!)
				if (!running) {
					future.complete(null)
					return@getInstanceAsync
				}
				val letrasResponse = LetrasResults(results, params, response.error)
				future.complete(letrasResponse)
			}
			// A cancel() that interrupts the thread blocked in get() lands here, and the
			// InterruptedException becomes a null result.
			return try {
				future.get()
			} catch (e: InterruptedException) {
				null
			}
		}
	}

	/**
	 * Same flow as SolrTrackSearchTask, but the fuzzy query goes to solrApi.searchAlbums.
	 */
	class SolrArtistSearchTask internal constructor(params: SearchParams, private val solrFuzzySearchMaxError: Int)
		: SearchRequestHandle<LetrasResults, SearchListener>(params) {

		override fun deliver(result: LetrasResults, listener: SearchListener) {
			listener.onResult(result)
		}

		override fun compute(): LetrasResults? {
			val searchTerm: String? = when {
				!params.songName.isNullOrEmpty() -> {
					if (!params.artistName.isNullOrEmpty()) "${params.artistName} - ${params.songName}" else params.songName
				}
				else -> params.query
			}
			if (searchTerm.isNullOrEmpty()) {
				return LetrasResults(listOf(), params, RetrofitError.NO_ERROR)
			}

			val future = CompletableFuture<LetrasResults?>()
			SolrApi.getInstanceAsync(AppContextHolder.appContext) { solrApi ->
				val query = SolrApi.fuzzyQuery(searchTerm, solrFuzzySearchMaxError)

				val response = ApiCalls.execute(solrApi.searchAlbums(query, params.letrasLimit ?: 50))
				if (!running) {
					future.complete(null)
					return@getInstanceAsync
				}
				response.body?.updateResultSectionThresholds()
				var results: List<SiteSearchResult> = response.body?.result ?: arrayListOf()
				if (params.letrasLimit != null)
					results = results.take(params.letrasLimit!!)
				if (!running) {
					future.complete(null)
					return@getInstanceAsync
				}
				val letrasResponse = LetrasResults(results, params, response.error)
				future.complete(letrasResponse)
			}
			return try {
				future.get()
			} catch (e: InterruptedException) {
				null
			}
		}
	}

	/**
	 * Same flow as SolrTrackSearchTask, but the fuzzy query goes to solrApi.searchPlaylists.
	 */
	class SolrAlbumSearchTask internal constructor(params: SearchParams, private val solrFuzzySearchMaxError: Int)
		: SearchRequestHandle<LetrasResults, SearchListener>(params) {

		override fun deliver(result: LetrasResults, listener: SearchListener) {
			listener.onResult(result)
		}

		override fun compute(): LetrasResults? {
			val searchTerm: String? = when {
				!params.songName.isNullOrEmpty() -> {
					if (!params.artistName.isNullOrEmpty()) "${params.artistName} - ${params.songName}" else params.songName
				}
				else -> params.query
			}
			if (searchTerm.isNullOrEmpty()) {
				return LetrasResults(listOf(), params, RetrofitError.NO_ERROR)
			}

			val future = CompletableFuture<LetrasResults?>()
			SolrApi.getInstanceAsync(AppContextHolder.appContext) { solrApi ->
				val query = SolrApi.fuzzyQuery(searchTerm, solrFuzzySearchMaxError)

				val response = ApiCalls.execute(solrApi.searchPlaylists(query, params.letrasLimit ?: 50))
				if (!running) {
					future.complete(null)
					return@getInstanceAsync
				}
				response.body?.updateResultSectionThresholds()
				var results: List<SiteSearchResult> = response.body?.result ?: arrayListOf()
				if (params.letrasLimit != null)
					results = results.take(params.letrasLimit!!)
				if (!running) {
					future.complete(null)
					return@getInstanceAsync
				}
				val letrasResponse = LetrasResults(results, params, response.error)
				future.complete(letrasResponse)
			}
			return try {
				future.get()
			} catch (e: InterruptedException) {
				null
			}
		}
	}

	/**
	 * Fuzzy site song search driven only by params.query. songName and artistName are ignored
	 * here.
	 */
	open class SiteSearchTask internal constructor(params: SearchParams, private val solrFuzzySearchMaxError: Int) : SearchRequestHandle<LetrasResults, SearchListener>(params) {

		override fun deliver(result: LetrasResults, listener: SearchListener) {
			listener.onResult(result)
		}

		override fun compute(): LetrasResults? {
			val searchTerm: String? = params.query
			if (searchTerm.isNullOrEmpty()) {
				return LetrasResults(listOf(), params, RetrofitError.NO_ERROR)
			}

			val future = CompletableFuture<LetrasResults?>()
			SolrApi.getInstanceAsync(AppContextHolder.appContext) { solrApi ->
				val query = SolrApi.fuzzyQuery(searchTerm, solrFuzzySearchMaxError)

				// No limit is sent to the endpoint. Trimming happens afterwards, per searchable
				// type.
				val response = ApiCalls.execute(solrApi.searchSongs(query))
				if (!running) {
					future.complete(null)
					return@getInstanceAsync
				}
				response.body?.updateResultSectionThresholds()
				// With a letrasLimit, the cap applies to each searchable type separately rather
				// than to the whole list.
				val results = if (params.letrasLimit != null) limitResults(response.body?.result ?: arrayListOf(), params.letrasLimit!!) else response.body?.result ?: arrayListOf()
				if (!running) {
					future.complete(null)
					return@getInstanceAsync
				}
				val letrasResponse = LetrasResults(results, params, response.error)
				future.complete(letrasResponse)
			}
			return try {
				future.get()
			} catch (e: InterruptedException) {
				null
			}
		}

		// Keeps at most `limit` results of each searchable type
		private fun limitResults(result: ArrayList<out SearchableItem>, limit: Int): ArrayList<SearchableItem> {
			// Order is preserved. With limit 2 and types [song, song, song, artist, song], the
			// result is [song, song, artist]. A limit of 0 or less keeps nothing.
			return ArrayList<SearchableItem>().apply {
				val searchableTypeCount = HashMap<SearchableType, Int>()
				for (item in result) {
					val quantityOfType = searchableTypeCount[item.searchableType] ?: 0
					if (quantityOfType < limit) {
						add(item)
						searchableTypeCount[item.searchableType] = if (searchableTypeCount.containsKey(item.searchableType)) searchableTypeCount[item.searchableType]!! + 1 else 1
					}
				}
			}
		}
	}

	/**
	 * Uses the same term derivation as the Solr tasks. The raw term goes to solrApi.searchLyrics
	 * with no fuzzyQuery and no endpoint limit; letrasLimit is applied only with take.
	 */
	class SongSearchTask internal constructor(params: SearchParams) : SearchRequestHandle<LetrasResults, SearchListener>(params) {

		override fun deliver(result: LetrasResults, listener: SearchListener) {
			listener.onResult(result)
		}

		override fun compute(): LetrasResults? {
			val searchTerm: String? = when {
				!params.songName.isNullOrEmpty() -> {
					if (!params.artistName.isNullOrEmpty()) "${params.artistName} - ${params.songName}" else params.songName
				}
				else -> params.query
			}
			if (searchTerm.isNullOrEmpty()) {
				return LetrasResults(listOf(), params, RetrofitError.NO_ERROR)
			}

			val future = CompletableFuture<LetrasResults?>()
			SolrApi.getInstanceAsync(AppContextHolder.appContext) { solrApi ->
				val response = ApiCalls.execute(solrApi.searchLyrics(searchTerm))
				if (!running) {
					future.complete(null)
					return@getInstanceAsync
				}
				response.body?.updateResultSectionThresholds()
				var results: List<SiteSearchResult> = response.body?.result ?: arrayListOf()
				if (params.letrasLimit != null)
					results = results.take(params.letrasLimit!!)

				if (!running) {
					future.complete(null)
					return@getInstanceAsync
				}
				val letrasResponse = LetrasResults(results, params, response.error)
				future.complete(letrasResponse)
			}
			return try {
				future.get()
			} catch (e: InterruptedException) {
				null
			}
		}
	}

	/**
	 * Base for local library searches. Subclasses score single items, and their compute() passes
	 * the whole collection to rankItems.
	 */
	abstract class ScoredSearchTask<T : SearchableItem> internal constructor(params: SearchParams) : SearchRequestHandle<LocalResults, MediaListener>(params) {
		/**
		 * The returned value is compared with 100 × localPrecision in rankItems, so it must be on
		 * that scale to pass the filter.
		 */
		abstract fun computeScore(media: T): Float

		/**
		 * A scorer supplied through the builder takes precedence. Otherwise each task builds a
		 * default SongScorer.
		 */
		protected val scorer: SongScorer = params.localScoreCalculator ?: SongScorer.Builder().build()

		protected fun rankItems(mediaItems: List<T>, limit: Int?): List<SearchableItem> {
			val results = ArrayList<Score>()
			for (item in mediaItems) {
				// Thread.interrupted() also clears the interrupt flag. Stopping mid-loop returns
				// an empty list, which execute() then discards because running is false.
				if (Thread.interrupted() || !running)
					return ArrayList()

				val precisionMultiplier = 100
				// For example, localPrecision 0.75 gives a threshold of 75. A null, zero or
				// negative precision is raised to 1, so items scoring below 1 are always dropped.
				val minPercentage = (precisionMultiplier * (params.localPrecision ?: 0f)).coerceAtLeast(1f)
				val score = computeScore(item)
				if (score >= minPercentage) {
					results.add(Score(item, score))
				}
			}
			// ScoreComparator sorts by descending score, so the best match comes first. sortWith
			// is stable, so equal scores keep their collection order.
			if (results.size > 1) {
				results.sortWith(ScoreComparator())
			}
			// The limit is applied after sorting, so it keeps the top N. For example, scores [40,
			// 90, 70] with limit 2 give the items scoring 90 and 70.
			val limitedResults = if (limit != null) results.take(limit) else results

			val justResults = ArrayList<SearchableItem>()
			limitedResults.forEach { justResults.add(it.searchable) }
			return justResults
		}

		/**
		 * Pairs an item with its score only for sorting; the score is dropped from the output.
		 */
		data class Score(val searchable: SearchableItem, val score: Float)
	}

	class LocalSongSearchTask internal constructor(params: SearchParams) : ScoredSearchTask<BaseSong>(params) {

		/**
		 * songName takes precedence: when it is set, the artist and album names go to
		 * scoreSongByNames as well, and query is ignored. With neither songName nor query, every
		 * song scores 0, falls under the threshold of 1, and the result is empty.
		 */
		override fun computeScore(media: BaseSong): Float {
			if (!params.songName.isNullOrEmpty()) {
				return scorer.scoreSongByNames(
						media,
						params.songName,
						params.artistName,
						params.albumName,
						startTime)
			} else if (!params.query.isNullOrEmpty()) {
				return scorer.scoreSong(media, params.query, startTime)
			}

			return 0f
		}

		override fun deliver(result: LocalResults, listener: MediaListener) {
			listener.onMediaResults(result)
		}

		/**
		 * Scans LocalSongRepository.songs. The other-player and song-identifier lists from this
		 * task are always empty.
		 */
		override fun compute(): LocalResults {
			return LocalResults(
					rankItems(
							LocalSongRepository.songs,
							params.localLimit),
					emptyList(),
					emptyList(),
					params)
		}
	}
	class LocalArtistSearchTask internal constructor(params: SearchParams) : ScoredSearchTask<Artist2>(params) {

		override fun computeScore(media: Artist2): Float {
			// artistName takes precedence over query. With neither set, every artist scores 0 and
			// is filtered out.
			return if (!params.artistName.isNullOrEmpty()) {
				val artistName = params.artistName
				scorer.scoreArtist(
						media,
						artistName,
						startTime)
			} else if (!params.query.isNullOrEmpty()) {
				scorer.scoreArtist(
						media,
						params.query,
						startTime)
			} else {
				0f
			}
		}

		override fun deliver(result: LocalResults, listener: MediaListener) {
			listener.onMediaResults(result)
		}

		override fun compute(): LocalResults {
			return LocalResults(
					rankItems(
							LocalLibrary.getArtists(),
							params.localLimit),
					emptyList(),
					emptyList(),
					params)
		}
	}
	class LocalAlbumSearchTask internal constructor(params: SearchParams) : ScoredSearchTask<Album2>(params) {

		override fun computeScore(media: Album2): Float {
			// albumName takes precedence over query. With neither set, every album scores 0 and is
			// filtered out.
			return when {
				!params.albumName.isNullOrEmpty() -> scorer.scoreAlbum(
						media,
						params.albumName,
						startTime)
				!params.query.isNullOrEmpty() -> scorer.scoreAlbum(
						media,
						params.query,
						startTime)
				else -> 0f
			}
		}

		override fun deliver(result: LocalResults, listener: MediaListener) {
			listener.onMediaResults(result)
		}

		override fun compute(): LocalResults {
			return LocalResults(
					rankItems(
							LocalLibrary.getAlbums(),
							params.localLimit),
					emptyList(),
					emptyList(),
					params)
		}
	}

	/**
	 * Free-text Spotify search that merges song, artist and album hits into one list.
	 */
	class SpotifySearchTask internal constructor(params: SearchParams, private val spotifyConnection: SpotifyConnection) : SearchRequestHandle<SpotifyResults, SpotifyListener>(params) {

		override fun deliver(result: SpotifyResults, listener: SpotifyListener) {
			listener.onSpotifyResults(result)
		}

		override fun compute(): SpotifyResults? {
			val searchTerm = params.query
			if (searchTerm.isNullOrEmpty()) {
				return SpotifyResults(listOf(), params, RetrofitError.NO_ERROR)
			}

			// A null task from the connection gives empty results with NO_ERROR rather than null,
			// so a composite parent continues.
			val searchTask = spotifyConnection.searchSongs(searchTerm, params.spotifyLimit) ?: return SpotifyResults(listOf(), params, RetrofitError.NO_ERROR)
			val searchResponse = searchTask.execute()
			return if (!running) { //Double check the task is running before returning a response
				null
			} else {
				val songs = searchResponse.body?.songs ?: listOf()
				val artists = searchResponse.body?.artists ?: listOf()
				val albums = searchResponse.body?.albums ?: listOf()
				// Order is songs, then artists, then albums. For example, 2 songs, 1 artist and 0
				// albums give [s1, s2, a1].
				val combinedList = songs + artists + albums
				SpotifyResults(combinedList, params, searchResponse.error)
			}
		}
	}

	class SpotifyTrackSearchTask internal constructor(params: SearchParams, private val spotifyConnection: SpotifyConnection) : SearchRequestHandle<SpotifyResults, SpotifyListener>(params) {

		override fun deliver(result: SpotifyResults, listener: SpotifyListener) {
			listener.onSpotifyResults(result)
		}

		override fun compute(): SpotifyResults? {
			val searchTerm: String? = when {
				!params.songName.isNullOrEmpty() -> {
					// For artist A and song B the term is A track:"B". Without an artist it is
					// track:"B". With no songName, query is used unchanged.
					if (!params.artistName.isNullOrEmpty()) "${params.artistName} track:\"${params.songName}\"" else """track:"${params.songName}""""
				}
				else -> params.query
			}
			if (searchTerm.isNullOrEmpty()) {
				return SpotifyResults(listOf(), params, RetrofitError.NO_ERROR)
			}

			// The built term is passed to the connection's searchAlbums. A null task gives empty
			// results rather than null.
			val searchTask = spotifyConnection.searchAlbums(searchTerm, params.spotifyLimit) ?: return SpotifyResults(listOf(), params, RetrofitError.NO_ERROR)
			val searchResponse = searchTask.execute()
			return if (!running) { //Double check the task is running before returning a response
				null
			} else {
				SpotifyResults(searchResponse.body ?: listOf(), params, searchResponse.error)
			}
		}
	}

	/**
	 * Swapping the operands gives descending order. A score of 90 sorts before 70.
	 */
	private class ScoreComparator : Comparator<ScoredSearchTask.Score> {
		override fun compare(o1: ScoredSearchTask.Score, o2: ScoredSearchTask.Score): Int {
			return o2.score.compareTo(o1.score)
		}
	}

	/**
	 * Abstract representation of search tasks. Handles generic task execution.
	 *
	 * This class should be used to implement custom tasks that can be requested.
	 */
	abstract class SearchRequestHandle<Result, Listener : BaseListener> internal constructor(val params: SearchParams) {
		/**
		 * True only while execute() is inside compute(). compute() implementations poll it to stop
		 * early and return null.
		 */
		protected var running: Boolean = false
		/**
		 * Set once by executeAsync. Its presence blocks a second async start.
		 */
		private var thread: Thread? = null
		/**
		 * Becomes false when the first execute() finishes or on cancel(), so each task computes at
		 * most once.
		 */
		private var active = true
		/**
		 * Set just before compute() and passed to the scorer calls by the local tasks.
		 */
		protected var startTime: Long = 0

		/**
		 * Before execution, this makes a later execute() return null. During execution, the
		 * computed result is discarded. Interrupting the async thread, if there is one, also wakes
		 * a compute() blocked in future.get().
		 */
		open fun cancel() {
			running = false
			active = false
			try {
				thread?.interrupt()
			} catch (e: Exception) {
				e.printStackTrace()
			}

		}

		/**
		 * Called only with a non-null result. It runs on the main thread when the task was started
		 * through executeAsync.
		 */
		abstract fun deliver(result: Result, listener: Listener)

		/**
		 * Returns null to mean no result. Implementations check running after slow steps so a
		 * cancel takes effect early.
		 */
		abstract fun compute(): Result?

		/**
		 * Begin execution of the task asynchronously and in background.
		 * The result is sent to the `listener`.
		 *
		 * This method can only be called once, subsequent calls will return
		 * after calling the `listener`'s `onNoResult()` method.
		 *
		 * @param listener The listener that will receive the result
		 */
		fun executeAsync(listener: Listener) {
			// A second call notifies the listener with onNoResult instead of throwing. A task that
			// has already been executed synchronously still starts a thread here, and that
			// thread's execute() returns null.
			if (thread != null) {
				Log.w(TAG, "Cannot execute async again!")
				listener.onNoResult()
				return
			}

			val thisTask = this
			// Each executeAsync call creates a new plain Thread rather than using a pool.
			thread = Thread { runInBackground(thisTask, listener) }
			thread!!.start()
		}

		/**
		 * Begin execution of the task synchronously. The thread calling this
		 * function will be stopped until this task finishes compute.
		 *
		 * Returns null if the task is dead, already running or was cancelled
		 * while computing.
		 */
		fun execute(): Result? {
			// A task can be dead because it was cancelled or had already finished one execute().
			// Thread.interrupted() clears the interrupt flag, so a pending interrupt stops only
			// this one call.
			if (!active) {
				Log.w(TAG, "A dead MediaSearcherTask cannot be executed")
				return null
			} else if (Thread.interrupted()) {
				Log.w(TAG, "A dead MediaSearcherTask cannot be executed")
				return null
			} else if (running) {
				Log.i(TAG, "The MediaSearcherTask is already running")
				return null
			}

			var result: Result? = null

			running = true
			val computed = runCompute()
			// A cancel during compute() clears active and running, so a result computed after the
			// cancel is thrown away here.
			if (active && running)
			//If the task was not killed, update the result
				result = computed

			// Clearing active makes this task one-shot: any later execute() returns null.
			active = false
			running = false
			return result
		}

		private fun runCompute(): Result? {
			running = true
			startTime = System.currentTimeMillis()
			return compute()
		}

		companion object {
			private val TAG = SearchRequestHandle::class.java.simpleName
			private const val MAX_ERRORS = 8

			/**
			 * A null result is posted as well, so the listener is told through onNoResult on the
			 * main thread.
			 */
			private fun <R, L : BaseListener> runInBackground(task: SearchRequestHandle<R, L>, listener: L) {
				val result = task.execute()
				Handler(Looper.getMainLooper()).post { postResult(result, task, listener) }
			}

			private fun <R, L : BaseListener> postResult(result: R?, task: SearchRequestHandle<R, L>, listener: L) {
				if (result != null) {
					task.deliver(result, listener)
				} else {
					listener.onNoResult()
				}
			}
		}
	}

	/**
	 * Song-focused variant of MediaSearchTask. It combines local songs, the site lyrics endpoint
	 * and a Spotify track query.
	 */
	class SearchAllTask internal constructor(mediaSearcher: MediaSearcher, params: SearchParams, spotifyConnection: SpotifyConnection) : SearchRequestHandle<SearchResponse2, SearchRequestListener>(params) {

		private val localTask: SearchRequestHandle<LocalResults, MediaListener> = mediaSearcher.searchLocalSongs(params)
		private val siteTask: SearchRequestHandle<LetrasResults, SearchListener> = mediaSearcher.songSearch(params)
		private val spotifyTask: SearchRequestHandle<SpotifyResults, SpotifyListener> = mediaSearcher.spotifyTrackSearch(params, spotifyConnection)

		override fun cancel() {
			super.cancel()

			localTask.cancel()
			siteTask.cancel()
			spotifyTask.cancel()
		}

		override fun deliver(result: SearchResponse2, listener: SearchRequestListener) {
			listener.onSearchResults(result)
		}

		/**
		 * Same sequence and abort rules as MediaSearchTask.compute(): local, then site, then
		 * Spotify, with null if any step fails or the task stops. Only the site error is kept.
		 */
		override fun compute(): SearchResponse2? {
			val localResponse = localTask.execute()

			return if (running && localResponse != null) {

				val letrasResponse = siteTask.execute()
				if (running && letrasResponse != null) {

					val spotifyResponse = spotifyTask.execute()
					if (running && spotifyResponse != null) {
						SearchResponse2(
								localResponse.localResults,
								localResponse.otherPlayersResults,
								localResponse.songIdentifierResults,
								letrasResponse.letrasResults,
								spotifyResponse.spotifyResults,
								params,
								letrasResponse.retrofitError)
					} else {
						null
					}
				} else {
					null
				}
			} else {
				null
			}
		}
	}

	/**
	 * Same flow as SolrTrackSearchTask, but the fuzzy query goes to solrApi.searchArtists.
	 */
	class SolrLyricsSearchTask internal constructor(params: SearchParams, private val solrFuzzySearchMaxError: Int)
		: SearchRequestHandle<LetrasResults, SearchListener>(params) {

		override fun deliver(result: LetrasResults, listener: SearchListener) {
			listener.onResult(result)
		}

		override fun compute(): LetrasResults? {
			val searchTerm: String? = when {
				!params.songName.isNullOrEmpty() -> {
					if (!params.artistName.isNullOrEmpty()) "${params.artistName} - ${params.songName}" else params.songName
				}
				else -> params.query
			}
			if (searchTerm.isNullOrEmpty()) {
				return LetrasResults(listOf(), params, RetrofitError.NO_ERROR)
			}

			val future = CompletableFuture<LetrasResults?>()
			SolrApi.getInstanceAsync(AppContextHolder.appContext) { solrApi ->
				val query = SolrApi.fuzzyQuery(searchTerm, solrFuzzySearchMaxError)

				val response = ApiCalls.execute(solrApi.searchArtists(query, params.letrasLimit ?: 50))
				if (!running) {
					future.complete(null)
					return@getInstanceAsync
				}
				response.body?.updateResultSectionThresholds()
				var results: List<SiteSearchResult> = response.body?.result ?: arrayListOf()
				if (params.letrasLimit != null)
					results = results.take(params.letrasLimit!!)

				if (!running) {
					future.complete(null)
					return@getInstanceAsync
				}
				val letrasResponse = LetrasResults(results, params, response.error)
				future.complete(letrasResponse)
			}
			return try {
				future.get()
			} catch (e: InterruptedException) {
				null
			}
		}
	}

	/**
	 * The object that is used as a parameter for the search. It has the
	 * information that can be considered in the search.
	 */
	class SearchParams private constructor(
			val query: String?,
			val songName: String?,
			val artistName: String?,
			val albumName: String?,
			val localPrecision: Float?,
			val localLimit: Int?,
			val letrasLimit: Int?,
			val spotifyLimit: Int?,
			val lastAccessedLimit: Int?,
			val localScoreCalculator: SongScorer?
	) {
		/**
		 * Collects raw search input. Nothing is normalized until build().
		 */
		class SearchParamsBuilder {
			/**
			 * These treatment codes are passed to TextNormalizer.normalize in build() together
			 * with their text fields.
			 */
			private var queryTreatment = 0
			private var songTreatment = 0
			private var artistTreatment = 0

			private var query: String? = null
			private var songName: String? = null
			private var artistName: String? = null
			private var albumName: String? = null
			private var localPrecision: Float? = null
			private var localLimit: Int? = null
			private var letrasLimit: Int? = null
			private var spotifyLimit: Int? = null
			private var lastAccessedLimit: Int? = null
			private var scorer: SongScorer? = null

			/**
			 * Each non-null text field passes through a fresh TextNormalizer; null fields stay
			 * null. Limits, precision and scorer are copied as given.
			 */
			fun build(): SearchParams {
				val textNormalizer = TextNormalizer()
				return SearchParams(
						if (query != null) textNormalizer.normalize(query!!, queryTreatment) else null,
						if (songName != null) textNormalizer.normalize(songName!!, songTreatment) else null,
						if (artistName != null) textNormalizer.normalize(artistName!!, artistTreatment) else null,
						if (albumName != null) textNormalizer.normalize(albumName!!, artistTreatment) else null,
						localPrecision,
						localLimit,
						letrasLimit,
						spotifyLimit,
						lastAccessedLimit,
						scorer)
			}

			@Suppress("SameParameterValue")
			fun setArtistName(artist: String?, treatment: Int): SearchParamsBuilder {
				artistName = artist
				artistTreatment = treatment
				return this
			}

			@Suppress("MemberVisibilityCanBePrivate")
			fun setLetrasLimit(limit: Int?): SearchParamsBuilder {
				letrasLimit = limit
				return this
			}

			/**
			 * Sets the local, site and Spotify limits to the same value. lastAccessedLimit and
			 * localPrecision are left unchanged.
			 */
			fun setAllLimits(limit: Int?): SearchParamsBuilder {
				setLocalLimit(limit)
				setLetrasLimit(limit)
				setSpotifyLimit(limit)

				return this
			}

			fun setLocalLimit(limit: Int?): SearchParamsBuilder {
				localLimit = limit
				return this
			}

			/**
			 * Read in rankItems as a fraction scaled by 100. A null value means the minimum
			 * threshold of 1.
			 */
			fun setLocalPrecision(precision: Float?): SearchParamsBuilder {
				localPrecision = precision
				return this
			}

			fun setScoreCalculator(calculator: SongScorer): SearchParamsBuilder {
				scorer = calculator
				return this
			}

			fun setQuery(newQuery: String?, treatment: Int): SearchParamsBuilder {
				query = newQuery
				queryTreatment = treatment
				return this
			}

			fun setLastAccessedLimit(limit: Int?): SearchParamsBuilder {
				lastAccessedLimit = limit
				return this
			}

			@Suppress("SameParameterValue", "unused")
			fun setSongName(song: String?, treatment: Int): SearchParamsBuilder {
				songName = song
				songTreatment = treatment
				return this
			}

			fun setSpotifyLimit(limit: Int?): SearchParamsBuilder {
				spotifyLimit = limit
				return this
			}
		}
	}

	/**
	 * letrasRetrofitError reports only the site request's error. Errors from the local and Spotify
	 * steps are not carried.
	 */
	class SearchResponse2(
			val localResults: List<SearchableItem>,
			val otherPlayersResults: List<SearchableItem>,
			val songIdentifierResults: List<SearchableItem>,
			val letrasResults: List<SearchableItem>,
			val spotifyResults: List<SearchableItem>,
			val params: SearchParams,
			val letrasRetrofitError: RetrofitError
	)

	/**
	 * Only the composite local search and the history search use all three lists; the single local
	 * tasks leave the last two empty.
	 */
	class LocalResults(
			val localResults: List<SearchableItem>,
			val otherPlayersResults: List<SearchableItem>,
			val songIdentifierResults: List<SearchableItem>,
			val params: SearchParams
	)

	class LetrasResults(val letrasResults: List<SearchableItem>, val params: SearchParams, val retrofitError: RetrofitError)

	class SpotifyResults(val spotifyResults: List<SearchableItem>, val params: SearchParams, val retrofitError: RetrofitError)

	companion object
}
