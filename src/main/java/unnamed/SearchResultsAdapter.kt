/*
 * Composes a search result list from several child adapters (local songs, best result, local
 * library search, site search and a bottom banner) registered through ChildAdapterRegistry. Clicks
 * inside each child become calls on the matching outer listener. Callers pick a layout with
 * updateAdapters, showSiteResults or showLocalResults, then fill it with setSongs or
 * showSearchResults; both push data into the children and end with notifyDataSetChanged. The
 * limit, expandButtonVisibility and localFirst setters copy their values into the local and site
 * adapters. Listeners are read at click time, so they can be set after construction.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.media.MediaServiceManager
import com.fennenex.player.letras.activities.search.SearchableType
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.api.objs.SiteSearchResult
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.frontend.BannerAdapter
import com.fennenex.player.letras.frontend.searchadapter.subadapters.BestResultAdapter
import com.fennenex.player.letras.frontend.searchadapter.subadapters.ErrorAdapter
import com.fennenex.player.letras.frontend.searchadapter.subadapters.LocalSearchAdapter
import com.fennenex.player.letras.frontend.searchadapter.subadapters.SiteSearchAdapter
import com.fennenex.player.letras.frontend.searchadapter.subadapters.SubsectionAdapter
import coil.ImageLoader

class SearchResultsAdapter(context: Context, private val imageLoader: ImageLoader) : ChildAdapterRegistry() {

    private val songsAdapter = SongsAdapter()
    private val bestResultAdapter = BestResultAdapter(context, imageLoader)
    private val localAdapter = LocalSearchAdapter(context, imageLoader, context.getString(R.string.from_local))
    private val siteAdapter = SiteSearchAdapter(context, imageLoader, context.getString(R.string.from_site))
    /**
     * Built by createBannerAdapter during property initialization; its close callback reads
     * adsCloseListener only when clicked, so that listener need not be set yet.
     */
    private val bannerAdapter = createBannerAdapter(context)

    var localSongListener: LocalSongListener? = null
    var bestResultListener: BestResultListener? = null
    var siteListener: SiteListener? = null
    var localListener: LocalListener? = null
    var adsCloseListener: AdsCloseListener? = null
    /**
     * Null is passed straight to both section adapters; an equal value returns early so the
     * children are not touched again.
     */
    var limit: Int? = null
        set(value) {
            if (value == field) {
                return
            }

            field = value
            localAdapter.maxItems = field
            siteAdapter.setMaxItems(field)
        }
    var expandButtonVisibility = SubsectionAdapter.ExpandButtonVisibility.WHEN_DATA_WAS_CROPPED
        set(value) {
            if (value == field) {
                return
            }

            field = value
            siteAdapter.setExpandButtonVisibility(field)
            localAdapter.expandButtonVisibility = field
        }

    /**
     * Besides reordering sections, this switches local results to compact mode, and the call to
     * updateAdapters replaces any layout chosen by showSiteResults or showLocalResults.
     */
    var localFirst = false
        set(value) {
            if (value == field) {
                return
            }

            field = value
            localAdapter.compactMode = value
            updateAdapters()
        }
    /**
     * Read only by showSearchResults; when true, the best-result section is not refreshed and
     * keeps whatever it last showed.
     */
    var skipBestResult = false

    /**
     * Child callbacks are wired before updateAdapters registers the sections. Each one forwards
     * through a nullable listener, so clicks with no listener set are dropped.
     */
    init {
        songsAdapter.setListener(object : SongsAdapter.Listener {
            override fun onSongClick(song: BaseSong, position: Int) {
                localSongListener?.onLocalSongClick(song, position)
            }

            override fun onSearchSongClick(song: SearchableItem, position: Int) {
                localSongListener?.onSearchSongClick(song, position)
            }

            override fun onMoreClick() {
                localSongListener?.onLocalMoreClick()
            }
        })
        // The best result is shown without a section header, and its see-more action does nothing.
        bestResultAdapter.showHeader = false
        bestResultAdapter.listener = object : SubsectionAdapter.SubsectionListener {
            override fun onSeeMoreClick() {}

            override fun onItemClick(item: SearchableItem, position: Int) {
                bestResultListener?.onBestResultSelected(item, position)
            }
        }
        // The starting values are pushed directly because the property setters run only on later
        // assignments.
        localAdapter.maxItems = limit
        localAdapter.compactMode = localFirst
        localAdapter.showError = true
        localAdapter.listener = (object : LocalSearchAdapter.LocalSearchListener {
            override fun onAlbumItemClick(album: SearchableItem, position: Int) {
                localListener?.onLocalAlbumClick(album, position)
            }

            override fun onSongItemClick(song: SearchableItem, position: Int) {
                localListener?.onLocalSongClick(song, position)
            }

            override fun onArtistItemClick(artist: SearchableItem, position: Int) {
                localListener?.onLocalArtistClick(artist, position)
            }

            override fun onAlbumsHeaderClick() {
                localListener?.onLocalMoreAlbumsClick()
            }

            // Forwards to onLocalMoreAlbumsOrSongs, whose default body is empty, so implementers
            // that don't override it get no effect from a songs header click.
            override fun onSongsHeaderClick() {
                localListener?.onLocalMoreAlbumsOrSongs()
            }

            override fun onArtistsHeaderClick() {
                localListener?.onLocalMoreArtistsClick()
            }

            override fun onSeeResultsClick() {
                localListener?.onLocalMoreAlbumsOrArtists()
            }

            override fun onErrorRetry() {
                localListener?.onLocalMoreSongsClick()
            }
        })
        siteAdapter.setMaxItems(limit)
        siteAdapter.listener = (object : SiteSearchAdapter.Listener {
            override fun onAlbumItemClick(album: SearchableItem, position: Int) {
                siteListener?.onSiteAlbumClick(album, position)
            }

            override fun onSongItemClick(song: SearchableItem, position: Int) {
                siteListener?.onSiteSongClick(song, position)
            }

            override fun onArtistItemClick(artist: SearchableItem, position: Int) {
                siteListener?.onSiteArtistClick(artist, position)
            }

            override fun onPlaylistItemClick(playlist: SearchableItem, position: Int) {
                siteListener?.onSitePlaylistClick(playlist, position)
            }

            override fun onAlbumsHeaderClick() {
                siteListener?.onSiteMoreAlbumsClick()
            }

            override fun onSongsHeaderClick() {
                siteListener?.onSiteMoreSongsClick()
            }

            override fun onArtistsHeaderClick() {
                siteListener?.onSiteMoreArtistsClick()
            }

            override fun onPlaylistsHeaderClick() {
                siteListener?.onSiteMorePlaylistsClick()
            }
        })

        updateAdapters()
    }

    fun createBannerAdapter(context: Context): BannerAdapter {

        return BannerAdapter(BannerType.SEARCH_SONG_BOTTOM, SubscriptionNavigator.getInstance(context)).apply {
            setListener(object : BannerAdapter.Listener {
                override fun onRemoveAdsClick() {
                    adsCloseListener?.onClose()
                }
            })
        }
    }

    /**
     * Songs always come first and site results last; localFirst only decides whether local results
     * sit before or after the best result. The banner is not part of this layout.
     */
    fun updateAdapters() {
        if (localFirst) {
            setAdapters(listOf(songsAdapter, localAdapter, bestResultAdapter, siteAdapter))
        } else {
            setAdapters(listOf(songsAdapter, bestResultAdapter, localAdapter, siteAdapter))
        }
    }

    /**
     * Replaces the whole layout with only the site section and the banner, dropping songs, best
     * result and local sections until updateAdapters runs again.
     */
    fun showSiteResults() = setAdapters(listOf(siteAdapter, bannerAdapter))

    /**
     * Compact mode is set on the local adapter directly, so it can differ from what localFirst
     * last set.
     */
    fun showLocalResults(compactMode: Boolean) {
        localAdapter.compactMode = compactMode
        setAdapters(listOf(localAdapter, bannerAdapter))
    }

    /**
     * Clears the best-result, local and site sections with an empty query, no data and NO_ERROR
     * before handing over the songs, so only the songs section has content.
     */
    fun setSongs(songs: List<SearchableItem>) {
        bestResultAdapter.showBestResult("", null)
        localAdapter.showResults("", emptyList(), ErrorAdapter.ErrorCode.NO_ERROR, false)
        siteAdapter.showResults("", emptyList(), ErrorAdapter.ErrorCode.NO_ERROR, false)
        songsAdapter.setSongs(songs)
        hasAdapter(bannerAdapter)
        notifyDataSetChanged()
    }

    fun showSearchResults(
        query: String,
        localData: List<SearchableItem>,
        localErrorCode: ErrorAdapter.ErrorCode,
        letrasData: List<SearchableItem>,
        letrasErrorCode: ErrorAdapter.ErrorCode
    ) {
        // Empties the songs section so it doesn't sit above fresh search results.
        songsAdapter.setSongs(emptyList())

        val mediaService = MediaServiceManager.getService()
        val library = MediaServiceManager.getLibrary()
        // True only when both the media service and the library exist and the library has not
        // reached its minimum song count; a missing service or library counts as not building.
        val isLibraryBeingBuilt = mediaService != null && library != null && !library.hasMinimumSongs()

        val shouldCheckLocalEmpty = isLibraryBeingBuilt || letrasErrorCode == ErrorAdapter.ErrorCode.DATA_EMPTY

        // Local results are hidden only when they came back DATA_EMPTY and either the library is
        // still building or the site also returned DATA_EMPTY. Example: local DATA_EMPTY, site
        // NO_ERROR and a built library give true, so the local empty state is shown.
        val showLocalResults = if (localErrorCode == ErrorAdapter.ErrorCode.DATA_EMPTY && shouldCheckLocalEmpty) {
            //Used for skipping this item
            localAdapter.showResults(query, emptyList(), ErrorAdapter.ErrorCode.NO_ERROR, false)
            false
        } else {
            localAdapter.showResults(query, localData, localErrorCode, true)
            true
        }

        // The site section stays visible whenever the local one does; with local hidden, it needs
        // at least one site item. Example: local hidden and empty letrasData give false.
        val showSiteResults = showLocalResults || letrasData.isNotEmpty()
        siteAdapter.showResults(query, letrasData, letrasErrorCode, showSiteResults)

        // With local results visible, the site section lists items; otherwise it switches to its
        // info view.
        siteAdapter.setMode(when {
            showLocalResults -> ErrorAdapter.Mode.ITEM_LIST
            else -> ErrorAdapter.Mode.INFO_VIEW
        })

        if (showSiteResults && !skipBestResult) {
            // Playlists are excluded, so they never become the best result.
            val bestResultPool = letrasData.filter { it.searchableType != SearchableType.PLAYLIST }

            // Keeps the highest score, and the strict comparison lets the earlier item win ties.
            // Example: scores 0.4, 0.9, 0.9 select the second item, and an empty pool yields null.
            val bestResult = bestResultPool.drop(1).fold(bestResultPool.firstOrNull()) { accumulated, item ->
                when {
                    accumulated == null -> null
                    accumulated.score < item.score -> item
                    else -> accumulated
                }
            }

            bestResultAdapter.showBestResult(query, bestResult)
        }

        // If the best-result step was skipped, that section still holds its previous content when
        // the list refreshes.
        notifyDataSetChanged()
    }

    /**
     * Only SiteSearchResult carries its own score; every other item gets Double.MIN_VALUE, which
     * is the smallest positive Double rather than a negative one.
     */
    private val SearchableItem.score: Double
        get() {
            return when (this) {
                is SiteSearchResult -> score
                else -> Double.MIN_VALUE
            }
        }

    /**
     * Receives clicks from the songs section that setSongs fills.
     */
    interface LocalSongListener {
        fun onLocalSongClick(song: BaseSong, position: Int)
        fun onLocalMoreClick()
        fun onSearchSongClick(song: SearchableItem, position: Int)
    }

    interface BestResultListener {
        fun onBestResultSelected(song: SearchableItem, position: Int)
    }

    interface SiteListener {
        fun onSiteSongClick(song: SearchableItem, position: Int)
        fun onSiteArtistClick(artist: SearchableItem, position: Int)
        fun onSitePlaylistClick(playlist: SearchableItem, position: Int)
        fun onSiteMoreSongsClick()
        fun onSiteMoreArtistsClick()
        fun onSiteMorePlaylistsClick()
        fun onSiteAlbumClick(album: SearchableItem, position: Int)
        fun onSiteMoreAlbumsClick()
    }

    /**
     * Receives clicks forwarded from the local search section, including header and see-results
     * actions.
     */
    interface LocalListener {
        fun onLocalSongClick(song: SearchableItem, position: Int)
        fun onLocalArtistClick(artist: SearchableItem, position: Int)
        fun onLocalMoreSongsClick()
        fun onLocalMoreAlbumsClick()
        fun onLocalMoreArtistsClick()
        fun onLocalAlbumClick(album: SearchableItem, position: Int)

        /**
         * The only member with a default body, so implementers may leave it out.
         */
        fun onLocalMoreAlbumsOrSongs() {}
        fun onLocalMoreAlbumsOrArtists()
    }

    interface AdsCloseListener {
        fun onClose()
    }

}
