/*
 * Shows a single best search result as one row, using a song, album, artist or playlist layout,
 * inside a search subsection. showBestResult stores the item, its type and the query.
 * getItemViewType then turns the inherited default item type into a type numbered 10 to 13 based
 * on searchableType. onCreateViewHolder and onBindViewHolder send those types to createItemHolder
 * and bindItem, and every other type goes to the superclass. The holder built from searchableType
 * matches the cast in bindItemContent, which is chosen from the item's own type, because both come
 * from the same item. Titles and subtitles are highlighted against the query, and images load
 * through the shared image loader.
 */
package com.fennenex.player.letras.frontend.searchadapter.subadapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.search.SearchableType
import com.fennenex.player.letras.backend.api.objs.SiteSearchResult
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import org.json.JSONArray
import unnamed.AlbumViewHolder
import unnamed.ArtistViewHolder
import unnamed.ImageCallback
import coil.ImageLoader
import unnamed.PlaylistViewHolder
import unnamed.QueryHighlighter
import unnamed.SearchableItem
import unnamed.SongViewHolder

/**
 * Maps the best search result into the search recycler view.
 */
class BestResultAdapter constructor(
        context: Context,
        private val imageLoader: ImageLoader
) : SubsectionAdapter<RecyclerView.ViewHolder>(context.getString(R.string.best_result)) {

    /**
     * Set only by showBestResult from the shown item; it is null when there is no best result,
     * which makes createItemHolder throw and makes resolveViewType fall back to defaultViewType.
     */
    var searchableType: SearchableType? = null
    /**
     * Returned for the default item when searchableType is null; at 0 it lies outside the 10 to 13
     * range, so such rows go to the superclass for both creation and binding.
     */
    var defaultViewType = 0

    /**
     * The four best result view types form the contiguous range 10 to 13 that isBestResultViewType
     * tests, so a new type must stay inside that range or the range check must change with it.
     */
    private val songViewType = 10
    private val albumViewType = 11
    private val artistViewType = 12
    private val playlistViewType = 13

    /**
     * The holder is cast by the item's own type, which works because showBestResult sets
     * searchableType from the same item that createItemHolder used; any unlisted type binds
     * nothing.
     */
    override fun bindItemContent(holder: RecyclerView.ViewHolder, item: SearchableItem) {
        when (item.searchableType) {
            SearchableType.SONG -> bindSong(holder as SongViewHolder, item)
            SearchableType.PLAYLIST -> bindPlaylist(holder as PlaylistViewHolder, item)
            SearchableType.ARTIST -> bindArtist(holder as ArtistViewHolder, item)
            SearchableType.ALBUM -> bindAlbum(holder as AlbumViewHolder, item)
            else -> {}
        }
    }

    /**
     * Inflates the layout for the current searchableType rather than reading the view type it was
     * asked for; a null or unlisted type throws RuntimeException.
     */
    override fun createItemHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return when(searchableType) {
            SearchableType.SONG -> createSongHolder(parent)
            SearchableType.PLAYLIST -> createPlaylistHolder(parent)
            SearchableType.ARTIST -> createArtistHolder(parent)
            SearchableType.ALBUM -> createAlbumHolder(parent)

            else -> throw RuntimeException("SearchableType not supported: $searchableType")
        }
    }

    private fun resolveViewType(): Int {
        return when(searchableType) {
            SearchableType.SONG -> songViewType
            SearchableType.PLAYLIST -> playlistViewType
            SearchableType.ARTIST -> artistViewType
            SearchableType.ALBUM -> albumViewType
            else -> defaultViewType
        }
    }

    /**
     * The superclass gives the plain item view type 1, and only that value is replaced, so other
     * rows keep their inherited types. Example: with searchableType ARTIST, the item's position
     * yields 1, which becomes 12.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)
        return if (viewType == 1) {
            // If the view type is the default item...
            // return the correct best result view type.
            resolveViewType()
        } else viewType
    }

    /**
     * Inclusive range check: 10 to 13 are best result rows, and anything else, including
     * defaultViewType 0, belongs to the superclass.
     */
    private fun isBestResultViewType(viewType: Int): Boolean {
        return songViewType <= viewType && viewType <= playlistViewType
    }

    /**
     * Binds the album view holder.
     *
     * @param holder The view holder instance.
     * @param item The album specifications.
     */
    private fun bindAlbum(holder: AlbumViewHolder, item: SearchableItem) {
        val context = holder.itemView.context

        // Null or empty titles and subtitles fall back to the localized unknown album and unknown
        // artist names, which the non-null assertions below rely on.
        val title = if (item.searchableTitle.isNullOrEmpty()) Album2.getUnknownName(context) else item.searchableTitle
        val subtitle = if (item.searchableSubtitle.isNullOrEmpty()) Artist2.getUnknownName(context) else item.searchableSubtitle

        holder.titleView.text = QueryHighlighter.highlight(title!!, query)
        holder.subtitleView.text = QueryHighlighter.highlight(subtitle!!, query)
        // As for artist and playlist, the image is cleared before the request, and again when none
        // is available.
        holder.imageContainer.clear()
        // The callback either receives a ready bitmap, receives a path or URL to load, or is told
        // that no image exists.
        item.getSearchableImage(context, imageLoader, object : ImageCallback {
            override fun onImageUnavailable() { holder.imageContainer.clear() }
            override fun onBitmapLoaded(bitmap: Bitmap) { holder.imageContainer.loadBitmap(bitmap) }
            override fun onImagePathLoaded(imagePath: String) { holder.imageContainer.loadUrl(imagePath) }
        })
    }

    /**
     * Binds the artist results in that view holder.
     *
     * @param holder The view holder which will draw the results.
     * @param item The item which contains the results.
     */
    private fun bindArtist(holder: ArtistViewHolder, item: SearchableItem) {
        val context = holder.itemView.context
        context.resources.getInteger(R.integer.cross_fade_transition_duration)

        // Only the title is bound for artists; a null or empty name becomes the unknown artist
        // name.
        val title = if (item.searchableTitle.isNullOrEmpty()) Artist2.getUnknownName(context) else item.searchableTitle

        holder.titleView.text = QueryHighlighter.highlight(title!!, query)
        holder.imageContainer.clear()
        item.getSearchableImage(context, imageLoader, object : ImageCallback {
            override fun onImageUnavailable() { }
            override fun onBitmapLoaded(bitmap: Bitmap) { holder.imageContainer.loadBitmap(bitmap) }
            override fun onImagePathLoaded(imagePath: String) { holder.imageContainer.loadUrl(imagePath) }
        })
    }

    /**
     * Binds the search results in the playlist view holder.
     *
     * @param holder The playlist view holder.
     * @param item The search results.
     */
    private fun bindPlaylist(holder: PlaylistViewHolder, item: SearchableItem) {
        val context = holder.itemView.context

        // A null title leaves the view with null text, with no fallback name.
        holder.titleView.text = item.searchableTitle?.let { QueryHighlighter.highlight(it, query) }

        // Only site search results carry a playlist artist list; any other item gets an empty
        // subtitle.
        if (item is SiteSearchResult) {
            when {
                item.plArts.isNullOrEmpty().not() -> {
                    // plArts holds a JSON array of strings whose entries are joined with
                    // joinToString's default comma and space, so ["A","B"] becomes "A, B"; this
                    // subtitle is not highlighted.
                    JSONArray(item.plArts).let { jsonArr ->
                        val arr = mutableListOf<String>()
                        for (index in 0 until jsonArr.length()) arr.add(jsonArr.getString(index))
                        holder.subtitleView.text = arr.joinToString()
                    }
                }
                else -> holder.subtitleView.text = item.searchableSubtitle
            }
        } else { holder.subtitleView.text = "" }

        holder.imageContainer.clear()
        item.getSearchableImage(context, imageLoader, object : ImageCallback {
            override fun onImageUnavailable() { }
            override fun onBitmapLoaded(bitmap: Bitmap) { holder.imageContainer.loadBitmap(bitmap) }
            override fun onImagePathLoaded(imagePath: String) { holder.imageContainer.loadUrl(imagePath) }
        })
    }

    /**
     * Binds the result data into the given [holder].
     *
     * @param holder The result holder.
     * @param item The result data.
     */
    private fun bindSong(holder: SongViewHolder, item: SearchableItem) {
        val context = holder.itemView.context

        // Songs get no image request; only title and subtitle are bound, falling back to the
        // unknown song title and the unknown artist name.
        val title = if (item.searchableTitle.isNullOrEmpty()) BaseSong.getUnknownSongTitle(context) else item.searchableTitle
        val subtitle = if (item.searchableSubtitle.isNullOrEmpty()) Artist2.getUnknownName(context) else item.searchableSubtitle

        holder.titleView.text = QueryHighlighter.highlight(title!!, query)
        holder.subtitleView.text = QueryHighlighter.highlight(subtitle!!, query)
    }

    /**
     * Each create method inflates its layout with attachToRoot false, because RecyclerView
     * attaches the item view itself.
     */
    private fun createAlbumHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.search_album_item, parent, false)
        return AlbumViewHolder(itemView)
    }

    private fun createArtistHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.search_artist_item, parent, false)
        return ArtistViewHolder(itemView)
    }

    private fun createPlaylistHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.search_playlist_item, parent, false)
        return PlaylistViewHolder(itemView)
    }

    /**
     * Creates a view holder for song results.
     *
     * @param parent The container.
     * @return A view holder instance.
     */
    private fun createSongHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.search_song_item, parent, false)
        return SongViewHolder(itemView)
    }

    /**
     * The list is cleared first, so at most one item is ever held; a null item also resets
     * searchableType but keeps the previous query.
     */
    fun showBestResult(query: String, item: SearchableItem?) {
        items.clear()
        if (item == null) {
            searchableType = null
            return
        }
        searchableType = item.searchableType
        this.query = query
        items.add(item)
    }

    /**
     * getItemViewType is called again here, so the same rule that chose the holder in
     * onCreateViewHolder decides whether bindItem or the superclass binds this row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isBestResultViewType(getItemViewType(position))) bindItem(holder, position)
        else super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (isBestResultViewType(viewType)) createItemHolder(parent)
        else super.onCreateViewHolder(parent, viewType)
    }
}
