/*
 * Renders an artist page as one flat RecyclerView list whose rows are built in code rather than
 * inflated from layouts. Subclasses turn their artist into a list of Row values and assign it to
 * rows, which redraws the list. getItemViewType maps each Row kind to a view type, and
 * onCreateViewHolder builds a LinearLayout whose children come in a fixed order for that type.
 * onBindViewHolder fills those children by index. Taps go back through lambdas stored in the rows,
 * which subclasses wire to their own Callback, and headerColor tints buttons and section actions.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.api.LocationManager
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Album
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.google.android.material.color.MaterialColors

/**
 * The body of an artist's page, as one list of rows: listen/shuffle buttons, then sections (title
 * with an optional "see all" action, followed by song, album, photo, playlist or artist rows), and
 * a remove-ads line when ads show. Subclasses build the rows for their kind of artist.
 */
abstract class ArtistPageAdapter(
    protected val context: Context,
    protected val imageLoader: ImageLoader,
    private val isNotAlphanumericSectionUseCase: IsNotAlphanumericSectionUseCase,
    private val getSingleIconSpannableStringUseCase: GetSingleIconSpannableStringUseCase
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** One row of the page. */
    protected sealed class Row {
        /**
         * A null onOptions hides the overflow icon, as the local adapter does; play and shuffle
         * always show.
         */
        class Buttons(val onPlay: () -> Unit, val onShuffle: () -> Unit, val onOptions: (() -> Unit)?) : Row()
        /**
         * A null action hides the action text; onAction runs when that text is tapped.
         */
        class Title(val text: String, val action: String?, val onAction: (() -> Unit)?) : Row()
        /** A line with an optional image, a title, a subtitle and an overflow button. */
        class Line(
            val title: String,
            val subtitle: String?,
            val imageUrl: String?,
            val placeholder: Int?,
            val onClick: (View) -> Unit,
            val onLongClick: ((View) -> Unit)?,
            val onOverflow: ((View) -> Unit)?
        ) : Row()
        /**
         * Holds up to PHOTOS_PER_ROW photos; the callbacks get the tapped image view, the photo
         * and its slot index, from 0 to 2.
         */
        class Photos(val photos: List<Photo>, val onClick: (ImageView, Photo, Int) -> Unit, val onLongClick: (ImageView, Photo, Int) -> Unit) : Row()
        /**
         * Added only when showAds is true at the time the rows are built.
         */
        class RemoveAds(val onClick: () -> Unit) : Row()
    }

    /**
     * Every assignment redraws the whole list, so subclasses build the complete list first and
     * then assign it once.
     */
    protected var rows: List<Row> = emptyList()
        set(value) {
            field = value
            // Rows share no identity between lists, so nothing finer than a full refresh is
            // possible here.
            notifyDataSetChanged()
        }

    /** The artist's colour: buttons are filled with it and section actions are drawn in it, or in a shade of it that reads on the page. */
    var headerColor: Int = 0
        /**
         * Changed only through setHeaderColor, so every change also rebinds the rows that draw
         * with it.
         */
        private set

    /**
     * Until this is called the colour is 0, which is fully transparent. Buttons and section
     * actions read the colour at bind time, so the whole list is rebound.
     */
    fun setHeaderColor(color: Int) {
        headerColor = color
        notifyDataSetChanged()
    }

    /**
     * Asked on each rebuild, so a change in subscription state shows only after the subclass
     * builds its rows again.
     */
    protected fun showAds(): Boolean = SubscriptionNavigator.getInstance(context).shouldShowAds()

    /**
     * Each lambda captures the song's position in the given list, so index counts within that list
     * and not among the adapter's rows. Song lines have no image, placeholder or subtitle, so
     * their image view is hidden.
     */
    protected fun songRows(
        songs: List<BaseSong>,
        onClick: (BaseSong, Int) -> Unit,
        onLongClick: (BaseSong, Int) -> Unit,
        onOverflow: (View, BaseSong, Int) -> Unit
    ): List<Row> = songs.mapIndexed { index, song ->
        Row.Line(
            song.getDisplayName(context),
            null,
            null,
            null,
            { onClick(song, index) },
            { onLongClick(song, index) },
            { view -> onOverflow(view, song, index) }
        )
    }

    /**
     * The image is the first non-null of the thumbnail, cover, thumbnailUrl and coverUrl. The
     * subtitle is the year. Both long press and the overflow icon call onOverflow.
     */
    protected fun albumRows(albums: List<Album>, onClick: (Album) -> Unit, onOverflow: (Album) -> Unit): List<Row> =
        albums.map { album ->
            Row.Line(
                album.getDisplayName(context),
                album.year?.toString(),
                album.thumbnail?.thumbUrl ?: album.cover?.thumbUrl ?: album.thumbnailUrl ?: album.coverUrl,
                R.drawable.album_placeholder,
                { onClick(album) },
                { onOverflow(album) },
                { onOverflow(album) }
            )
        }

    /** The section's name, or an icon for a section of symbols. */
    protected fun sectionLabel(name: String): CharSequence =
        if (isNotAlphanumericSectionUseCase.execute(name)) {
            // headerColor goes in as it stands at this call, so a label already made does not
            // follow a later setHeaderColor.
            getSingleIconSpannableStringUseCase.execute(
                ContextColors.getDrawable(context, R.drawable.icone_caractere_internacional), headerColor
            )
        } else {
            // A name with letters or digits is shown as is.
            name
        }

    override fun getItemCount(): Int = rows.size

    /**
     * These numbers must match the when in onCreateViewHolder, which builds the children that
     * onBindViewHolder reads by index. Type 4 (remove ads) is handled by its else branch.
     */
    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is Row.Buttons -> 0
        is Row.Title -> 1
        is Row.Line -> 2
        is Row.Photos -> 3
        is Row.RemoveAds -> 4
    }

    /**
     * Converts dp to pixels for the display, truncating: 12 dp at density 2.625 is 31.5 and gives
     * 31 px.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    /**
     * One line, cut with an ellipsis at the end when too long.
     */
    private fun text(sizeSp: Float, bold: Boolean = false): TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        // Keeps the view's current typeface family and only adds the bold style.
        if (bold) setTypeface(typeface, Typeface.BOLD)
    }

    /**
     * A bare holder: all binding works on itemView's children by position.
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Every row type starts from the same horizontal, vertically centred LinearLayout. The order
     * in which children are added below is what the index lookups in onBindViewHolder rely on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // Less padding on the right, where the 48 dp icons sit.
            setPadding(dp(16), dp(8), dp(8), dp(8))
        }
        when (viewType) {
            // Buttons row: child 0 is play and child 1 is shuffle, each taking half of the free
            // width; child 2 is the 48 dp options icon.
            0 -> {
                row.addView(Button(context).apply { text = context.getString(R.string.menu_option_listen) }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                row.addView(Button(context).apply { text = context.getString(R.string.menu_option_shuffle) }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                row.addView(ImageView(context).apply { setImageResource(R.drawable.ic_overflow) }, LinearLayout.LayoutParams(dp(48), dp(48)))
            }
            // Title row: child 0 is the section title, stretched; child 1 is the action text.
            1 -> {
                row.addView(text(18f, bold = true), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                row.addView(text(14f, bold = true).apply { setPadding(dp(8), dp(8), dp(8), dp(8)) })
            }
            // Line row: child 0 is the image, child 1 a vertical column holding title and
            // subtitle, and child 2 the overflow icon.
            2 -> {
                row.addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }, LinearLayout.LayoutParams(dp(48), dp(48)).apply { marginEnd = dp(12) })
                row.addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(text(15f))
                    addView(text(13f))
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                row.addView(ImageView(context).apply {
                    setImageResource(R.drawable.ic_overflow)
                    scaleType = ImageView.ScaleType.CENTER
                }, LinearLayout.LayoutParams(dp(48), dp(48)))
            }
            // Photo row: PHOTOS_PER_ROW slots of equal width, each 104 dp tall.
            3 -> repeat(PHOTOS_PER_ROW) {
                row.addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP },
                    LinearLayout.LayoutParams(0, dp(104), 1f).apply { marginEnd = dp(8) })
            }
            else -> row.addView(text(14f).apply { text = context.getString(R.string.remove_ads) })
        }
        return Holder(row)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item view is a LinearLayout, as onCreateViewHolder builds it.
        val view = holder.itemView as LinearLayout
        when (val row = rows[position]) {
            is Row.Buttons -> {
                // The artist's colour fills the buttons; their labels take white or black, whichever reads on it.
                val fill = ColorStateList.valueOf(headerColor)
                // For example, a pale yellow header colour gives black labels and a dark blue one
                // gives white.
                val label = readableOn(headerColor)
                (view.getChildAt(0) as Button).apply { backgroundTintList = fill; setTextColor(label); setOnClickListener { row.onPlay() } }
                (view.getChildAt(1) as Button).apply { backgroundTintList = fill; setTextColor(label); setOnClickListener { row.onShuffle() } }
                // Visibility and listeners are set on every bind, because a recycled view may
                // still carry another row's.
                view.getChildAt(2).apply {
                    visibility = if (row.onOptions != null) View.VISIBLE else View.GONE
                    setOnClickListener { row.onOptions?.invoke() }
                }
            }
            is Row.Title -> {
                (view.getChildAt(0) as TextView).text = row.text
                (view.getChildAt(1) as TextView).apply {
                    text = row.action
                    // The artist's colour where it reads on the page, else the first shade of it towards black (light page) or white (dark page) that does.
                    val page = MaterialColors.getColor(this, android.R.attr.colorBackground)
                    val ink = readableOn(page)
                    // Tries 11 blends from headerColor (step 0) to ink (step 10) in 10% steps and
                    // keeps the first that reaches 4.5:1 contrast against the page. A colour that
                    // already reads is therefore used unchanged, and the last candidate is pure
                    // ink.
                    setTextColor((0..10).map { ColorUtils.blendARGB(headerColor, ink, it / 10f) }.first { ColorUtils.calculateContrast(it, page) >= 4.5 })
                    visibility = if (row.action != null) View.VISIBLE else View.GONE
                    setOnClickListener { row.onAction?.invoke() }
                }
            }
            is Row.Line -> {
                val image = view.getChildAt(0) as ImageView
                // The image is hidden only when there is neither a URL nor a placeholder.
                if (row.placeholder == null && row.imageUrl == null) {
                    image.visibility = View.GONE
                } else {
                    image.visibility = View.VISIBLE
                    val request = ImageRequest.Builder(context).data(row.imageUrl).target(image)
                    // The placeholder also serves as the error image, so it stays when loading
                    // fails.
                    row.placeholder?.let { request.placeholder(it).error(it) }
                    imageLoader.enqueue(request.build())
                }
                val texts = view.getChildAt(1) as LinearLayout
                (texts.getChildAt(0) as TextView).text = row.title
                (texts.getChildAt(1) as TextView).apply {
                    text = row.subtitle
                    // An empty or missing subtitle hides its line rather than leaving a blank one.
                    visibility = if (row.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                view.setOnClickListener { row.onClick(it) }
                // Reports the press as consumed only when the row has a long-press handler;
                // without one it returns false.
                view.setOnLongClickListener { v -> row.onLongClick?.let { it(v); true } ?: false }
                view.getChildAt(2).apply {
                    visibility = if (row.onOverflow != null) View.VISIBLE else View.GONE
                    setOnClickListener { v -> row.onOverflow?.invoke(v) }
                }
            }
            is Row.Photos -> for (i in 0 until PHOTOS_PER_ROW) {
                val image = view.getChildAt(i) as ImageView
                val photo = row.photos.getOrNull(i)
                // Slots past the photo count become INVISIBLE, not GONE, so the filled slots keep
                // their width; a single photo still takes a third of the row. Their listeners are
                // cleared because the recycled view may hold an earlier row's.
                if (photo == null) {
                    image.visibility = View.INVISIBLE
                    image.setOnClickListener(null)
                    image.setOnLongClickListener(null)
                    continue
                }
                image.visibility = View.VISIBLE
                // Uses the thumbnail when there is one, and the full image otherwise.
                imageLoader.enqueue(
                    ImageRequest.Builder(context).data(photo.thumbUrl ?: photo.imageUrl)
                        .placeholder(R.drawable.placeholder_photo_with_12dp_padding).target(image).build()
                )
                image.setOnClickListener { row.onClick(image, photo, i) }
                // Returning true consumes the long press so that no click follows it.
                image.setOnLongClickListener { row.onLongClick(image, photo, i); true }
            }
            is Row.RemoveAds -> view.setOnClickListener { row.onClick() }
        }
    }

    companion object {
        /**
         * Both the slot views built per photo row and the number of photos the site adapter takes
         * depend on this value.
         */
        const val PHOTOS_PER_ROW = 3

        /** White or black, whichever reads better on [background]. */
        fun readableOn(background: Int): Int = listOf(Color.WHITE, Color.BLACK).maxBy { ColorUtils.calculateContrast(it, background) }
    }
}

/** The page of an artist of the site: top songs, albums, photos, related playlists and artists. */
class LetrasArtistAdapter(
    context: Context,
    imageLoader: ImageLoader,
    isNotAlphanumericSectionUseCase: IsNotAlphanumericSectionUseCase,
    getSingleIconSpannableStringUseCase: GetSingleIconSpannableStringUseCase
) : ArtistPageAdapter(context, imageLoader, isNotAlphanumericSectionUseCase, getSingleIconSpannableStringUseCase) {

    /**
     * Each row action lands here, together with the artist it belongs to. While no callback is
     * set, taps do nothing.
     */
    interface Callback {
        fun onPlayClicked()
        fun onShuffleClicked()
        fun onRemoveAdsClicked()
        fun onRecommendedArtistClicked(artist: LetrasArtist?)
        fun onAlbumClicked(artist: LetrasArtist?, albumItem: Album?)
        fun onViewAllAlbumsClicked(artist: LetrasArtist?)
        fun onViewMoreRelatedPlaylistsClicked(artist: LetrasArtist?)
        fun onRelatedPlaylistOptionsClicked(relatedPlaylist: Playlist?)
        fun onTopSongClicked(artist: LetrasArtist?, song: LetrasSong, index: Int)
        fun onTopSongOptionsClicked(artist: LetrasArtist?, albumView: View?, song: LetrasSong)
        fun onTopSongLongClicked(artist: LetrasArtist?, song: LetrasSong, index: Int)
        fun onArtistOptionsClicked(artist: LetrasArtist?)
        fun onPhotoClicked(artist: LetrasArtist?, photoView: ImageView?, photo: Photo?, index: Int)
        fun onPhotoLongClicked(artist: LetrasArtist?, photoView: ImageView?, photo: Photo?, index: Int)
        fun onViewAllSongsClicked(artist: LetrasArtist?)
        fun onViewAllPhotosClicked(artist: LetrasArtist?)
        fun onAlbumOptionsClicked(artist: LetrasArtist?, albumItem: Album?)
        fun onRelatedPlaylistClicked(relatedPlaylist: Playlist?)
    }

    /**
     * Row lambdas read this field when tapped, so a callback set after the rows are built still
     * takes effect without a rebuild.
     */
    private var callback: Callback? = null
    private var artist: LetrasArtist? = null
    /**
     * The top-song limit until setArtist passes one.
     */
    private var maxSongs = 15
    private var regionSid: String? = null
    /** How many albums show; -1 shows all. */
    private var maxAlbums = DEFAULT_MAX_ALBUMS

    fun setRecommendedArtistCallback(callback: Callback?) {
        this.callback = callback
    }

    /** Shows [artist] with up to [maxSongs] top songs of the region [regionSid] (null: all regions). */
    fun setArtist(artist: LetrasArtist, maxSongs: Int, regionSid: String?) {
        this.artist = artist
        this.maxSongs = maxSongs
        this.regionSid = regionSid
        // Rebuilds at once, so calling setMaxAlbums before or after this call gives the same rows.
        rebuild()
    }

    /**
     * Any negative value shows every album. A value of 0 leaves the albums title and its "see all"
     * with no album lines, since the cut list is then shorter than the full one.
     */
    fun setMaxAlbums(maxAlbums: Int) {
        this.maxAlbums = maxAlbums
        rebuild()
    }

    /**
     * Does nothing until setArtist has run. It then rebuilds every section in order: buttons, top
     * songs, albums, photos, playlists, similar artists and remove-ads. Each section is skipped
     * when its list is empty.
     */
    private fun rebuild() {
        val artist = artist ?: return
        val result = ArrayList<Row>()
        result += Row.Buttons({ callback?.onPlayClicked() }, { callback?.onShuffleClicked() }, { callback?.onArtistOptionsClicked(artist) })

        // Only LetrasSong entries count, and the limit applies after filtering: 20 songs of which
        // 3 are of another type, with maxSongs 15, give 15 rows.
        val songs = artist.getSongsForRegion(regionSid).filterIsInstance<LetrasSong>().take(maxSongs)
        if (songs.isNotEmpty()) {
            // "See all" is offered whenever there are songs, even fewer than maxSongs.
            result += Row.Title(context.getString(R.string.top_songs), context.getString(R.string.see_all)) { callback?.onViewAllSongsClicked(artist) }
            // The casts back to LetrasSong hold, because songRows hands each lambda one of the
            // songs given to it, and all of them are LetrasSong.
            result += songRows(
                songs,
                { song, index -> callback?.onTopSongClicked(artist, song as LetrasSong, index) },
                { song, index -> callback?.onTopSongLongClicked(artist, song as LetrasSong, index) },
                { view, song, _ -> callback?.onTopSongOptionsClicked(artist, view, song as LetrasSong) }
            )
        }

        val albums = artist.albums
        if (albums.isNotEmpty()) {
            val shown = if (maxAlbums < 0) albums else albums.take(maxAlbums)
            // The action shows when albums were cut, or always for an artist from the LETRAS
            // source. With 6 albums and the default limit of 4, four lines show and "see all"
            // appears.
            val seeAll = if (shown.size < albums.size || artist.source == com.fennenex.player.letras.backend.models.media.Media.Source.LETRAS) context.getString(R.string.see_all) else null
            result += Row.Title(context.getString(R.string.albums), seeAll) { callback?.onViewAllAlbumsClicked(artist) }
            result += albumRows(shown, { callback?.onAlbumClicked(artist, it) }, { callback?.onAlbumOptionsClicked(artist, it) })
        }

        val photos = artist.photos
        if (photos.isNotEmpty()) {
            result += Row.Title(context.getString(R.string.photos), context.getString(R.string.see_all)) { callback?.onViewAllPhotosClicked(artist) }
            // Only the first PHOTOS_PER_ROW photos show on the page.
            result += Row.Photos(
                photos.take(PHOTOS_PER_ROW),
                { view, photo, index -> callback?.onPhotoClicked(artist, view, photo, index) },
                { view, photo, index -> callback?.onPhotoLongClicked(artist, view, photo, index) }
            )
        }

        val playlists = artist.playlists
        if (playlists.isNotEmpty()) {
            // More playlists are offered only when the artist has a genre.
            val more = if (artist.genre != null) context.getString(R.string.see_all) else null
            result += Row.Title(context.getString(R.string.playlists), more) { callback?.onViewMoreRelatedPlaylistsClicked(artist) }
            // A playlist with no title gets an empty line; long press and the overflow icon both
            // open its options.
            result += playlists.map { playlist ->
                Row.Line(
                    playlist.getTitle() ?: "",
                    null,
                    playlist.getImageUrl(),
                    R.drawable.album_placeholder,
                    { callback?.onRelatedPlaylistClicked(playlist) },
                    { callback?.onRelatedPlaylistOptionsClicked(playlist) },
                    { callback?.onRelatedPlaylistOptionsClicked(playlist) }
                )
            }
        }

        val similar = artist.similarArtists
        if (similar.isNotEmpty()) {
            // No action, long press or overflow, so the overflow icon is hidden on these lines.
            result += Row.Title(context.getString(R.string.similar_artists), null, null)
            result += similar.map { other ->
                Row.Line(
                    other.getDisplayName(context),
                    null,
                    other.thumbnail?.thumbUrl ?: other.image?.thumbUrl,
                    R.drawable.ic_placeholder_artistas_com_bg,
                    { callback?.onRecommendedArtistClicked(other) },
                    null,
                    null
                )
            }
        }

        // Checked on each rebuild.
        if (showAds()) result += Row.RemoveAds { callback?.onRemoveAdsClicked() }
        rows = result
    }

    companion object {
        /**
         * Albums shown before "see all", until setMaxAlbums changes it.
         */
        const val DEFAULT_MAX_ALBUMS = 4
    }
}

/** The page of an artist of the device's library: its most played songs, then its albums with their songs. */
class LocalArtistAdapter(
    context: Context,
    imageLoader: ImageLoader,
    isNotAlphanumericSectionUseCase: IsNotAlphanumericSectionUseCase,
    getSingleIconSpannableStringUseCase: GetSingleIconSpannableStringUseCase
) : ArtistPageAdapter(context, imageLoader, isNotAlphanumericSectionUseCase, getSingleIconSpannableStringUseCase) {

    /**
     * The top-song and album callbacks receive the filtered album and song lists, so the receiver
     * sees the tapped song with its whole list.
     */
    interface Callback {
        fun onViewAllSongsClicked()
        fun onAlbumSongClicked(song: LocalSong, fromAlbum: LocalAlbum, albums: List<LocalAlbum>)
        fun onAlbumOptionsClicked(album: LocalAlbum)
        fun onTopSongClicked(albums: List<LocalAlbum>, topSongs: List<LocalSong>, song: LocalSong)
        fun onAlbumSongOptionsClicked(song: LocalSong, fromAlbum: LocalAlbum, albums: List<LocalAlbum>)
        fun onShuffleClicked()
        fun onPlayClicked()
        fun onTopSongOptionsClicked(albums: List<LocalAlbum>, topSongs: List<LocalSong>, song: LocalSong)
        fun onAlbumClicked(album: LocalAlbum)
        fun onSongOptionsClicked(artist: LocalArtist, songView: View, song: LocalSong)
        fun onRemoveAdsClicked()
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Builds and assigns every row on each call. Nothing is kept between calls, so a change in ads
     * state shows only after the next call.
     */
    fun setArtist(artist: LocalArtist) {
        // Entries of other types are dropped, and the callbacks receive these filtered lists.
        val albums = artist.albums.filterIsInstance<LocalAlbum>()
        val topSongs = artist.topSongs.filterIsInstance<LocalSong>()
        val result = ArrayList<Row>()
        // Null options hides the overflow icon of the buttons row.
        result += Row.Buttons({ callback?.onPlayClicked() }, { callback?.onShuffleClicked() }, null)

        if (topSongs.isNotEmpty()) {
            result += Row.Title(context.getString(R.string.top_songs), context.getString(R.string.see_all)) { callback?.onViewAllSongsClicked() }
            // Long press and the overflow icon of a top song both call onTopSongOptionsClicked.
            result += songRows(
                topSongs,
                { song, _ -> callback?.onTopSongClicked(albums, topSongs, song as LocalSong) },
                { song, _ -> callback?.onTopSongOptionsClicked(albums, topSongs, song as LocalSong) },
                { _, song, _ -> callback?.onTopSongOptionsClicked(albums, topSongs, song as LocalSong) }
            )
        }

        // Each album becomes a header line, through albumRows with one album, directly followed by
        // all its songs. No section titles separate the albums.
        for (album in albums) {
            result += albumRows(listOf(album), { callback?.onAlbumClicked(album) }, { callback?.onAlbumOptionsClicked(album) })
            // The overflow icon of an album song calls onSongOptionsClicked with the tapped view,
            // while a long press calls onAlbumSongOptionsClicked.
            result += songRows(
                album.allSongs,
                { song, _ -> callback?.onAlbumSongClicked(song as LocalSong, album, albums) },
                { song, _ -> callback?.onAlbumSongOptionsClicked(song as LocalSong, album, albums) },
                { view, song, _ -> callback?.onSongOptionsClicked(artist, view, song as LocalSong) }
            )
        }

        // Asked once per setArtist call.
        if (showAds()) result += Row.RemoveAds { callback?.onRemoveAdsClicked() }
        rows = result
    }
}
