/*
 * Builds the local results section of the search list as child adapters of a registry: a title
 * row, song, artist and album subsections, a see results row and an error row. compactMode swaps
 * the three subsections for the single see results row. showResults splits one mixed list by
 * searchable type and feeds each subsection. It then sets the error code and decides which section
 * omits its title action and whether the title row is expanded. Clicks from every child are
 * forwarded to listener as section-specific callbacks.
 */
package com.fennenex.player.letras.frontend.searchadapter.subadapters

import android.content.Context
import com.fennenex.player.letras.activities.search.SearchableType
import com.fennenex.player.letras.frontend.searchadapter.subadapters.ErrorAdapter.ErrorCode
import com.fennenex.player.letras.frontend.searchadapter.subadapters.SubsectionAdapter.ExpandButtonVisibility
import unnamed.ChildAdapterRegistry
import coil.ImageLoader
import unnamed.SearchSectionTitleAdapter
import unnamed.SearchableItem

class LocalSearchAdapter(
    context: Context,
    imageLoader: ImageLoader,
    title: String
): ChildAdapterRegistry() {

    interface LocalSearchListener {
        fun onSeeResultsClick()
        fun onSongsHeaderClick()
        fun onArtistsHeaderClick()
        fun onAlbumsHeaderClick()
        fun onSongItemClick(item: SearchableItem, position: Int)
        fun onArtistItemClick(item: SearchableItem, position: Int)
        fun onAlbumItemClick(item: SearchableItem, position: Int)
        fun onErrorRetry()
    }

    var listener: LocalSearchListener? = null

    var compactMode = false
        set (value) {
            if (value == field) return
            field = value
            updateAdapters()
        }

    /**
     * Turns the error footer and the see results action on and off together; the adapter list
     * itself stays the same, so the whole registry is notified instead.
     */
    var showError = false
        set(value) {
            if (value == field) return
            field = value
            errorAdapter.showFooter = value
            seeResultsAdapter.showAction = field
            notifyDataSetChanged()
        }

    /**
     * Pushed to the three subsections on each change, with null passed on as is.
     */
    var maxItems: Int? = null
        set(value) {
            if (value == field) return
            field = value
            songsAdapter.maxVisibleItems = field
            artistsAdapter.maxVisibleItems = field
            albumsAdapter.maxVisibleItems = field
        }

    /**
     * Propagated to the three subsections the same way maxItems is.
     */
    var expandButtonVisibility = ExpandButtonVisibility.WHEN_DATA_WAS_CROPPED
        set(value) {
            if (value == field) return
            field = value
            songsAdapter.expandButtonVisibility = field
            artistsAdapter.expandButtonVisibility = field
            albumsAdapter.expandButtonVisibility = field
        }

    private val titleAdapter = SearchSectionTitleAdapter(title)
    private val seeResultsAdapter: SeeResultsAdapter
    private val songsAdapter: SongsAdapter
    private val artistsAdapter: ArtistsAdapter2
    private val albumsAdapter: AlbumsAdapter2
    private val errorAdapter: ErrorAdapter

    /**
     * Children are configured directly from the current maxItems and expandButtonVisibility
     * because those initial values never pass through the setters; updateAdapters runs last since
     * it needs every child assigned.
     */
    init {
        seeResultsAdapter = SeeResultsAdapter(context).apply {
            // Starts with no results and a count of zero until showResults supplies data.
            setResults(false, 0)
            listener = object: SeeResultsAdapter.OnSeeResultsClickListener {
                override fun onClick() {
                    this@LocalSearchAdapter.listener?.onSeeResultsClick()
                }
            }
        }
        songsAdapter = SongsAdapter(context, imageLoader).apply {
            expandButtonVisibility = this@LocalSearchAdapter.expandButtonVisibility
            maxVisibleItems = this@LocalSearchAdapter.maxItems
            listener = object: SubsectionAdapter.SubsectionListener {
                override fun onSeeMoreClick() {
                    this@LocalSearchAdapter.listener?.onSongsHeaderClick()
                }

                override fun onItemClick(item: SearchableItem, position: Int) {
                    this@LocalSearchAdapter.listener?.onSongItemClick(item, position)
                }
            }
        }
        artistsAdapter = ArtistsAdapter2(context, imageLoader).apply {
            expandButtonVisibility = this@LocalSearchAdapter.expandButtonVisibility
            maxVisibleItems = this@LocalSearchAdapter.maxItems
            listener = object: SubsectionAdapter.SubsectionListener {
                override fun onSeeMoreClick() {
                    this@LocalSearchAdapter.listener?.onArtistsHeaderClick()
                }

                override fun onItemClick(item: SearchableItem, position: Int) {
                    this@LocalSearchAdapter.listener?.onArtistItemClick(item, position)
                }
            }
        }
        albumsAdapter = AlbumsAdapter2(context, imageLoader).apply {
            expandButtonVisibility = this@LocalSearchAdapter.expandButtonVisibility
            maxVisibleItems = this@LocalSearchAdapter.maxItems
            listener = object: SubsectionAdapter.SubsectionListener {
                override fun onSeeMoreClick() {
                    this@LocalSearchAdapter.listener?.onAlbumsHeaderClick()
                }

                override fun onItemClick(item: SearchableItem, position: Int) {
                    this@LocalSearchAdapter.listener?.onAlbumItemClick(item, position)
                }
            }
        }
        errorAdapter = ErrorAdapter().apply {
            mode = ErrorAdapter.Mode.ITEM_LIST
            listener = object: ErrorAdapter.ErrorActionListener {
                override fun onActionClick() {
                    this@LocalSearchAdapter.listener?.onErrorRetry()
                }
            }
        }
        updateAdapters()
    }

    /**
     * Array order is display order, and the title and error rows are present in both modes.
     */
    fun updateAdapters() {
        val adapters = if (compactMode) {
            arrayOf(titleAdapter, seeResultsAdapter, errorAdapter)
        } else arrayOf(titleAdapter, songsAdapter, artistsAdapter, albumsAdapter, errorAdapter)
        val list = listOf(*adapters)
        setAdapters(list)
    }

    fun showResults(
        query: String,
        localData: List<SearchableItem>,
        errorCode: ErrorCode,
        allowExpand: Boolean
    ) {
        val songs = localData.filter { it.searchableType == SearchableType.SONG }
        val artists = localData.filter { it.searchableType == SearchableType.ARTIST }
        val albums = localData.filter { it.searchableType == SearchableType.ALBUM }
        val playlists = localData.filter { it.searchableType == SearchableType.PLAYLIST }

        // Counts the whole list, playlists included, although only songs, artists and albums reach
        // a subsection: two songs and one playlist give 3.
        val resultCount = localData.size
        seeResultsAdapter.setResults(resultCount > 0, resultCount)
        songsAdapter.updateResults(query, songs)
        artistsAdapter.updateResults(query, artists)
        albumsAdapter.updateResults(query, albums)

        errorAdapter.errorCode = errorCode

        // Every section first gets its title action, then the first non-empty one in song, artist,
        // album order loses it. Example: no songs and two artists turn it off for artists only;
        // with no results all three keep it.
        songsAdapter.showTitleAction = true
        artistsAdapter.showTitleAction = true
        albumsAdapter.showTitleAction = true
        if (songs.isNotEmpty()) {
            songsAdapter.showTitleAction = false
        } else if (artists.isNotEmpty()) {
            artistsAdapter.showTitleAction = false
        } else if (albums.isNotEmpty()) {
            albumsAdapter.showTitleAction = false
        }

        // Read after the error code is assigned above; the title expands only when allowExpand
        // holds and the error adapter has a row or there is at least one result.
        titleAdapter.expanded = allowExpand && (errorAdapter.itemCount > 0 || resultCount > 0)
    }
}
