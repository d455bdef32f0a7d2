package com.fennenex.player.letras.frontend.searchadapter.subadapters

import android.content.Context
import com.fennenex.player.letras.activities.search.SearchableType
import unnamed.ChildAdapterRegistry
import coil.ImageLoader
import unnamed.SearchSectionTitleAdapter
import unnamed.SearchableItem

class LocalSearchAdapter(context: Context, imageLoader: ImageLoader, title: String) : ChildAdapterRegistry() {

    /**
     * null is passed straight to every subsection as the max visible items.
     */
    private var maxItems: Int? = null

    var listener: LocalSearchListener? = null

    private val titleAdapter = SearchSectionTitleAdapter(title)
    private val songsAdapter = SongSubsectionAdapter(context)
    private val artistsAdapter = ArtistsAdapter(context, imageLoader)
    private val albumsAdapter = AlbumsAdapter(context, imageLoader)
    private val playlistsAdapter = PlaylistsAdapter(context, imageLoader)
    private val errorAdapter = ErrorAdapter()

    private var expandButtonVisibility = SubsectionAdapter.ExpandButtonVisibility.ALWAYS_VISIBLE

    init {
        songsAdapter.setExpandButtonVisibility(expandButtonVisibility)
        songsAdapter.setMaxVisibleItems(maxItems)
        songsAdapter.setListener(object : SubsectionAdapter.SubsectionListener {
            // ?: Unit keeps the expression body returning Unit when no listener is set.
            override fun onSeeMoreClick() = listener?.onSongsSeeMore() ?: Unit

            override fun onItemClick(item: SearchableItem, position: Int) =
                    listener?.onSongClick(item, position) ?: Unit
        })

        artistsAdapter.setExpandButtonVisibility(expandButtonVisibility)
        artistsAdapter.setMaxVisibleItems(maxItems)
        artistsAdapter.setListener(object : SubsectionAdapter.SubsectionListener {
            override fun onSeeMoreClick() = listener?.onArtistsSeeMore() ?: Unit

            override fun onItemClick(item: SearchableItem, position: Int) =
                    listener?.onArtistClick(item, position) ?: Unit
        })

        albumsAdapter.setExpandButtonVisibility(expandButtonVisibility)
        albumsAdapter.setMaxVisibleItems(maxItems)
        albumsAdapter.setListener(object : SubsectionAdapter.SubsectionListener {
            override fun onSeeMoreClick() = listener?.onAlbumsSeeMore() ?: Unit

            override fun onItemClick(item: SearchableItem, position: Int) =
                    listener?.onAlbumClick(item, position) ?: Unit
        })

        playlistsAdapter.setExpandButtonVisibility(expandButtonVisibility)
        playlistsAdapter.setMaxVisibleItems(maxItems)
        playlistsAdapter.setListener(object : SubsectionAdapter.SubsectionListener {
            override fun onSeeMoreClick() = listener?.onPlaylistsSeeMore() ?: Unit

            override fun onItemClick(item: SearchableItem, position: Int) =
                    listener?.onPlaylistClick(item, position) ?: Unit
        })

        // List order is display order: title, songs, artists, albums, playlists, then error.
        setAdapters(listOf(
                titleAdapter,
                songsAdapter, artistsAdapter, albumsAdapter, playlistsAdapter,
                errorAdapter
        ))
    }

    fun setMode(value: ErrorAdapter.Mode) { errorAdapter.setMode(value) }

    fun setExpandButtonVisibility(value: SubsectionAdapter.ExpandButtonVisibility) {
        // Early return avoids pushing the same value to all four subsections.
        if (value == expandButtonVisibility) return
        expandButtonVisibility = value

        songsAdapter.setExpandButtonVisibility(expandButtonVisibility)
        artistsAdapter.setExpandButtonVisibility(expandButtonVisibility)
        albumsAdapter.setExpandButtonVisibility(expandButtonVisibility)
        playlistsAdapter.setExpandButtonVisibility(expandButtonVisibility)
    }

    /**
     * Applied to all four subsections. Equal values are ignored.
     */
    fun setMaxItems(value: Int?) {
        if (value == maxItems) return
        maxItems = value

        songsAdapter.setMaxVisibleItems(maxItems)
        artistsAdapter.setMaxVisibleItems(maxItems)
        albumsAdapter.setMaxVisibleItems(maxItems)
        playlistsAdapter.setMaxVisibleItems(maxItems)
    }

    fun showResults(query: String, localData: List<SearchableItem>, errorCode: ErrorAdapter.ErrorCode, showTitle: Boolean) {
        // Items of any other searchableType are dropped.
        val songs = localData.filter { r -> r.searchableType == SearchableType.SONG }
        val artists = localData.filter { r -> r.searchableType == SearchableType.ARTIST }
        val albums = localData.filter { r -> r.searchableType == SearchableType.ALBUM }
        val playlists = localData.filter { r -> r.searchableType == SearchableType.PLAYLIST }

        songsAdapter.updateResults(query, songs)
        artistsAdapter.updateResults(query, artists)
        albumsAdapter.updateResults(query, albums)
        playlistsAdapter.updateResults(query, playlists)
        errorAdapter.setErrorCode(errorCode)

        when {
            // Only the first non-empty section in this order gets its title action hidden. For
            // example, with no songs but some artists, only artists change. No section is set back
            // to true here.
            songs.isNotEmpty() -> songsAdapter.setShowTitleAction(false)
            artists.isNotEmpty() -> artistsAdapter.setShowTitleAction(false)
            albums.isNotEmpty() -> albumsAdapter.setShowTitleAction(false)
            playlists.isNotEmpty() -> playlistsAdapter.setShowTitleAction(false)
        }

        // A missing-permission error alone does not count as content for the title.
        val hasResults = songsAdapter.itemCount > 0 ||
                artistsAdapter.itemCount > 0 ||
                albumsAdapter.itemCount > 0 ||
                playlistsAdapter.itemCount > 0 ||
                (errorAdapter.itemCount > 0 && errorAdapter.errorCode != ErrorAdapter.ErrorCode.NO_PERMISSION)
        // The title shows only when the caller asks for it and some section has content.
        titleAdapter.setExpanded(showTitle && hasResults)
    }

    interface LocalSearchListener {
        fun onSongsSeeMore()
        fun onArtistsSeeMore()
        fun onAlbumsSeeMore()
        fun onPlaylistsSeeMore()
        fun onSongClick(item: SearchableItem, position: Int)
        fun onArtistClick(item: SearchableItem, position: Int)
        fun onAlbumClick(item: SearchableItem, position: Int)
        fun onPlaylistClick(item: SearchableItem, position: Int)
    }
}
