/*
 * Builds one search-result section out of child adapters: a title, four typed subsections (songs,
 * artists, albums, playlists) and an error row, registered in that order. showResults splits a
 * flat list by searchable type, fills each subsection, hides the title action of the first
 * non-empty one and decides whether the title expands. Clicks in each subsection go to the single
 * listener field, which may be null. The expand-button visibility and the item cap are kept here
 * and pushed to all four subsections whenever they change.
 */
package com.fennenex.player.letras.frontend.searchadapter.subadapters

import android.content.Context
import com.fennenex.player.letras.activities.search.SearchableType
import unnamed.ChildAdapterRegistry
import coil.ImageLoader
import unnamed.SearchSectionTitleAdapter
import unnamed.SearchableItem

class SiteSearchAdapter(context: Context, imageLoader: ImageLoader, title: String) : ChildAdapterRegistry() {

    /**
     * Starts null, so every subsection starts with a null maxVisibleItems until setMaxItems gives
     * another value.
     */
    private var maxItems: Int? = null

    /**
     * Read at click time by each subsection listener, so it can be set or replaced after
     * construction. While it is null, clicks are dropped.
     */
    var listener: Listener? = null

    private val titleAdapter = SearchSectionTitleAdapter(title)
    private val songsAdapter = SongSubsectionAdapter(context)
    private val artistsAdapter = ArtistsAdapter(context, imageLoader)
    private val albumsAdapter = AlbumsAdapter(context, imageLoader)
    private val playlistsAdapter = PlaylistsAdapter(context, imageLoader)
    private val errorAdapter = ErrorAdapter()

    /**
     * Copied into every subsection; the setter compares against it to skip assigning the same
     * value again.
     */
    private var expandButtonVisibility = SubsectionAdapter.ExpandButtonVisibility.ALWAYS_VISIBLE

    init {
        songsAdapter.expandButtonVisibility = expandButtonVisibility
        songsAdapter.maxVisibleItems = maxItems
        // The "?: Unit" lets these expression bodies still return Unit when no listener is set.
        songsAdapter.listener = (object : SubsectionAdapter.SubsectionListener {
            override fun onSeeMoreClick() = listener?.onSongsHeaderClick() ?: Unit

            override fun onItemClick(item: SearchableItem, position: Int) =
                    listener?.onSongItemClick(item, position) ?: Unit
        })

        artistsAdapter.expandButtonVisibility = expandButtonVisibility
        artistsAdapter.maxVisibleItems = maxItems
        artistsAdapter.listener = (object : SubsectionAdapter.SubsectionListener {
            override fun onSeeMoreClick() = listener?.onArtistsHeaderClick() ?: Unit

            override fun onItemClick(item: SearchableItem, position: Int) =
                    listener?.onArtistItemClick(item, position) ?: Unit
        })

        albumsAdapter.expandButtonVisibility = expandButtonVisibility
        albumsAdapter.maxVisibleItems = maxItems
        albumsAdapter.listener = (object : SubsectionAdapter.SubsectionListener {
            override fun onSeeMoreClick() = listener?.onAlbumsHeaderClick() ?: Unit

            override fun onItemClick(item: SearchableItem, position: Int) =
                    listener?.onAlbumItemClick(item, position) ?: Unit
        })

        playlistsAdapter.expandButtonVisibility = expandButtonVisibility
        playlistsAdapter.maxVisibleItems = maxItems
        playlistsAdapter.listener = (object : SubsectionAdapter.SubsectionListener {
            override fun onSeeMoreClick() = listener?.onPlaylistsHeaderClick() ?: Unit

            override fun onItemClick(item: SearchableItem, position: Int) =
                    listener?.onPlaylistItemClick(item, position) ?: Unit
        })

        // Registration order: the title first, the four subsections, then the error row last.
        setAdapters(listOf(
                titleAdapter,
                songsAdapter, artistsAdapter, albumsAdapter, playlistsAdapter,
                errorAdapter
        ))
    }

    /**
     * The mode goes only to the error row; the subsections do not see it.
     */
    fun setMode(value: ErrorAdapter.Mode) { errorAdapter.mode = value }

    fun setExpandButtonVisibility(value: SubsectionAdapter.ExpandButtonVisibility) {
        // The same value returns early, so the subsections are not reassigned.
        if (value == expandButtonVisibility) return
        expandButtonVisibility = value

        songsAdapter.expandButtonVisibility = expandButtonVisibility
        artistsAdapter.expandButtonVisibility = expandButtonVisibility
        albumsAdapter.expandButtonVisibility = expandButtonVisibility
        playlistsAdapter.expandButtonVisibility = expandButtonVisibility
    }

    fun setMaxItems(value: Int?) {
        // Same early return as the visibility setter; null counts as a value, so null to null
        // changes nothing.
        if (value == maxItems) return
        maxItems = value

        songsAdapter.maxVisibleItems = maxItems
        artistsAdapter.maxVisibleItems = maxItems
        albumsAdapter.maxVisibleItems = maxItems
        playlistsAdapter.maxVisibleItems = maxItems
    }

    fun showResults(query: String, localData: List<SearchableItem>, errorCode: ErrorAdapter.ErrorCode, showTitle: Boolean) {
        // Four passes over the list. An item whose type is none of the four shows in no
        // subsection.
        val songs = localData.filter { r -> r.searchableType == SearchableType.SONG }
        val artists = localData.filter { r -> r.searchableType == SearchableType.ARTIST }
        val albums = localData.filter { r -> r.searchableType == SearchableType.ALBUM }
        val playlists = localData.filter { r -> r.searchableType == SearchableType.PLAYLIST }

        songsAdapter.updateResults(query, songs)
        artistsAdapter.updateResults(query, artists)
        albumsAdapter.updateResults(query, albums)
        playlistsAdapter.updateResults(query, playlists)
        // The error code is set after the subsections are filled and before the title decision
        // below reads it.
        errorAdapter.errorCode = errorCode

        songsAdapter.showTitleAction = true
        artistsAdapter.showTitleAction = true
        albumsAdapter.showTitleAction = true
        playlistsAdapter.showTitleAction = true

        when {
            // Only the first non-empty section in this order gets its title action hidden. For
            // example, with no songs but some artists, only artists change. Every section is set back
            // to true just above.
            songs.isNotEmpty() -> songsAdapter.showTitleAction = false
            artists.isNotEmpty() -> artistsAdapter.showTitleAction = false
            albums.isNotEmpty() -> albumsAdapter.showTitleAction = false
            playlists.isNotEmpty() -> playlistsAdapter.showTitleAction = false
        }

        // A missing-permission error alone does not count as content for the title.
        val hasResults = songsAdapter.itemCount > 0 ||
                artistsAdapter.itemCount > 0 ||
                albumsAdapter.itemCount > 0 ||
                playlistsAdapter.itemCount > 0 ||
                (errorAdapter.itemCount > 0 && errorAdapter.errorCode != ErrorAdapter.ErrorCode.NO_PERMISSION)
        // The title expands only when the caller asks and some row counts. With showTitle true,
        // all subsections empty and errorCode NO_PERMISSION, it stays collapsed.
        titleAdapter.expanded = showTitle && hasResults
    }

    /**
     * One callback for each subsection's header and one for each subsection's item taps; position
     * is whatever the subsection passes.
     */
    interface Listener {
        fun onSongsHeaderClick()
        fun onArtistsHeaderClick()
        fun onAlbumsHeaderClick()
        fun onPlaylistsHeaderClick()
        fun onSongItemClick(item: SearchableItem, position: Int)
        fun onArtistItemClick(item: SearchableItem, position: Int)
        fun onAlbumItemClick(item: SearchableItem, position: Int)
        fun onPlaylistItemClick(item: SearchableItem, position: Int)
    }
}
