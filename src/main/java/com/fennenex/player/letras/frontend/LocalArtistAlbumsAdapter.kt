/*
 * Shows an artist's local albums as a sectioned list: an optional first section holding a single
 * "albums" title row, then one section per album made of a header row (cover, name, song count)
 * followed by one row per song. setAlbums replaces the backing list, and section counts, item
 * counts, view types and binding all subtract the same header offset (1 when hasHeader, else 0) to
 * turn a section index into an album index. Album covers load asynchronously through
 * AlbumCoverCallback, which hands a bitmap or a sized URL to the shared ImageLoader. Clicks go to
 * the optional Listener.
 */
package com.fennenex.player.letras.frontend

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.utils.imagesize.AkamaiUriSize
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.customviews.DefaultListTitleView
import unnamed.ImageCallback
import coil.ImageLoader
import unnamed.ImageRequest
import unnamed.ImageUrls
import unnamed.LocalAlbum
import unnamed.SectionedRecyclerAdapter
import unnamed.TitleHolder

internal class LocalArtistAlbumsAdapter(
    context: Context,
    private val imageLoader: ImageLoader
) : SectionedRecyclerAdapter<RecyclerView.ViewHolder>() {
    /**
     * Indexed by section index minus the header offset, and filled only through setAlbums.
     */
    private val albums = ArrayList<LocalAlbum>()
    /**
     * Resolved once here, so binding a song with no name needs no string lookup.
     */
    private val unknownSongTitle: String = context.getString(R.string.unknown_song)
    /**
     * When true, section 0 is taken by the single title row and every album section shifts down by
     * one.
     */
    override var hasHeader = true
    private var accentColor: Int? = null
    private var listener: Listener? = null


    /**
     * Example: three albums with the header shown give four sections.
     */
    override fun getSectionCount(): Int {
        val albumOffset = if (hasHeader) 1 else 0
        return albums.size + albumOffset
    }

    /**
     * Example: with the header shown, section 2 maps to albums[1], and an album of 5 songs yields
     * 6 items (its header row plus 5 songs).
     */
    override fun getItemCountInSection(sectionIndex: Int): Int {
        var adjustedSectionIndex = sectionIndex
        if (hasHeader) {
            if (sectionIndex == 0) return 1
            adjustedSectionIndex--
        }

        //Header + songs
        return albums[adjustedSectionIndex].songCount + 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type ints are ViewType ordinals, and anything that is neither HEADER nor SONG gets
        // the title view.
        return if (viewType == ViewType.HEADER.ordinal) {
            val header = inflater.inflate(R.layout.list_item_album_two_lines, parent, false)
            AlbumHeaderHolder(header)
        } else if (viewType == ViewType.SONG.ordinal) {
            val songLayout = inflater.inflate(R.layout.list_item_local_artist_song, parent, false)
            SongHolder(songLayout)
        } else {
            val titleView = DefaultListTitleView(parent.context)
            TitleHolder(titleView)
        }
    }

    /**
     * itemSection is the position inside the section, so item 0 of every album section is that
     * album's header row.
     */
    override fun getItemViewTypeInSection(itemSection: Int, sectionIndex: Int): Int {
        return if (hasHeader && sectionIndex == 0) ViewType.TITLE.ordinal
        else if (itemSection == 0) ViewType.HEADER.ordinal
        else ViewType.SONG.ordinal
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        sectionIndex: Int,
        itemSection: Int
    ) {
        val context = holder.itemView.context
        // verticalDividerPosition holds the header offset, the same value getSectionCount adds.
        val verticalDividerPosition = if (hasHeader) 1 else 0
        if (verticalDividerPosition != 0 && sectionIndex == 0) {
            (holder as TitleHolder).titleView.text = context.getString(R.string.albums)
        } else if (itemSection == 0) {
            val headerHolder = holder as AlbumHeaderHolder
            // Example: with the header shown, section 1 binds albums[0].
            val album = albums[sectionIndex - verticalDividerPosition]
            // songCount both selects the plural form and fills its format argument, and the
            // subtitle stays null if resources are null.
            val subtitle: String? =
                context.resources?.getQuantityString(
                    R.plurals.songs_number,
                    album.songCount,
                    album.songCount
                )
            val topMarginSmall = context.resources?.getDimensionPixelOffset(R.dimen.margin_16) ?: 0
            // The first album sits directly under the title row and gets no top margin. Recycled
            // holders keep the old margin, so both branches must set it on every bind.
            if (hasHeader && sectionIndex == 1) {
                headerHolder.setTopMargin(0)
            } else {
                headerHolder.setTopMargin(topMarginSmall)
            }
            headerHolder.nameView.text = album.getDisplayName(context)
            headerHolder.subtitleView.text = subtitle
            album.getSearchableImage(
                context,
                imageLoader,
                AlbumCoverCallback(headerHolder, context, this)
            )
            // Listeners are reattached on each bind so they capture the album now bound to this
            // holder, not the one a recycled holder last showed.
            headerHolder.itemView.setOnClickListener {
                listener?.onAlbumClicked(album)
            }
            headerHolder.itemView.setOnLongClickListener {
                listener?.onAlbumLongClicked(album)
                // Returning true consumes the long press.
                true
            }
        } else {
            val songHolder = holder as SongHolder
            val album = albums[sectionIndex - verticalDividerPosition]
            // Item 0 is the header, so the song index is itemSection - 1. Example: itemSection 3
            // reads songs[2].
            val song = album.songs.asSequence().toList()[itemSection - 1] as LocalSong
            var name = song.name
            if (name.isNullOrEmpty()) {
                name = unknownSongTitle
            }
            songHolder.songName.text = name
            // The number shown is the row's position in the album, not a value read from the song.
            songHolder.trackNumber.text = itemSection.toString()
            songHolder.overflowButton.setOnClickListener {
                listener?.onSongOverflowClicked(
                    songHolder.overflowButton,
                    song
                )
            }
            songHolder.itemView.setOnClickListener {
                listener?.onSongClicked(
                    song,
                    album,
                    albums
                )
            }
            songHolder.itemView.setOnLongClickListener {
                listener?.onSongLongClicked(
                    song,
                    album,
                    albums
                )
                true
            }
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * A non-null colour with the header shown re-binds adapter position 0, the title row.
     */
    fun setAccentColor(accentColor: Int?) {
        this.accentColor = accentColor
        accentColor?.let {
            if (hasHeader) notifyItemChanged(0)
        }
    }

    /**
     * Copies the elements into the internal list, so later changes to the caller's list are not
     * seen until setAlbums is called again.
     */
    fun setAlbums(albums: MutableList<LocalAlbum>) {
        this.albums.clear()
        this.albums.addAll(albums)
        notifySectionsChanged()
    }

    /**
     * Song callbacks receive the whole album list along with the tapped song and its album.
     */
    interface Listener {
        fun onSongClicked(song: LocalSong, album: LocalAlbum, allTracks: MutableList<LocalAlbum>)
        fun onSongLongClicked(song: LocalSong, album: LocalAlbum, allTracks: MutableList<LocalAlbum>)
        fun onAlbumClicked(album: LocalAlbum)
        fun onAlbumLongClicked(album: LocalAlbum)
        fun onSongOverflowClicked(v: View, song: LocalSong)
    }

    /**
     * Ordinals double as RecyclerView view type ints, so reordering the constants changes those
     * ints.
     */
    enum class ViewType {
        HEADER,
        SONG,
        TITLE
    }

    /**
     * Receives the outcome of an album's getSearchableImage: failure shows the placeholder, a
     * bitmap is loaded directly, and a URL is first sized to the cover view.
     */
    private class AlbumCoverCallback(
        private val albumHeaderHolder: AlbumHeaderHolder,
        private val context: Context,
        private val adapter: LocalArtistAlbumsAdapter
    ) : ImageCallback {
        override fun onImageFailed() {
            albumHeaderHolder.coverImage.setImageResource(R.drawable.ic_placeholder_album)
        }

        override fun onImageLoaded(bitmap: Bitmap) {
            adapter.imageLoader.execute(
                ImageRequest.Builder(context).data(bitmap).crossfade(true).placeholder(R.drawable.ic_placeholder_album)
                    .target(albumHeaderHolder.coverImage).error(R.drawable.ic_placeholder_album).build()
            )
        }

        override fun onImageUrl(imageUrl: String) {
            // Posting defers the work until the view has been laid out, so coverImage.width is
            // measured rather than 0.
            albumHeaderHolder.coverImage.post {
                val coverUrl = ImageUrls.applySize(
                    imageUrl,
                    AkamaiUriSize.forWidth(albumHeaderHolder.coverImage.width, 0.0f)
                )
                adapter.imageLoader.execute(
                    ImageRequest.Builder(context)
                        .data(coverUrl).crossfade(true)
                        .placeholder(R.drawable.ic_placeholder_album).target(albumHeaderHolder.coverImage)
                        .error(R.drawable.ic_placeholder_album).build()
                )
            }
        }

    }

    private class SongHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val songName: TextView = itemView.findViewById(R.id.song_name)
        val trackNumber: TextView = itemView.findViewById(R.id.song_track_number)
        val overflowButton: View = itemView.findViewById(R.id.overflow)
    }

    private class AlbumHeaderHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val coverImage: ImageView = itemView.findViewById(R.id.album_cover)
        val nameView: TextView = itemView.findViewById(R.id.album_name)
        val subtitleView: TextView = itemView.findViewById(R.id.album_subtitle)
        private var topMargin = 0

        fun setTopMargin(topMargin: Int) {
            val params: ViewGroup.MarginLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = topMargin
            this.topMargin = topMargin
        }

    }

}
