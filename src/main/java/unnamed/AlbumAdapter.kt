/*
 * A RecyclerView adapter that lays out albums two per row, with an optional title row first and an
 * optional "more" button row last. setAlbums, setMaxItems, setTitle and setButton change the
 * shared list and flags, then trigger a full refresh. getItemCount and getItemViewType turn those
 * flags into row positions, and onBindViewHolder maps each album row to a pair of album indices.
 * It then binds each card through a per-source binder. Local albums load their artwork
 * asynchronously through AlbumImageCallback, which drops results for cards that were rebound in
 * the meantime.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.Album
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.customviews.DefaultListTitleView
import com.fennenex.player.letras.customviews.ImageContainerView
import kotlin.math.ceil
import kotlin.math.min
import coil.ImageLoader

class AlbumAdapter<T: Album> (context: Context, private val imageLoader: ImageLoader): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the clicks from cards and from the more button; with no listener set, the clicks
     * are ignored.
     */
    interface AlbumListener<T> {
        fun onAlbumClick(album: T)
        fun onAlbumLongClick(album: T)
        fun onMoreClick()
    }

    companion object {
        // View types
        private const val TYPE_TITLE = 1
        private const val TYPE_ALBUM = 2
        private const val TYPE_BUTTON = 3
    }

    private var listener: AlbumListener<T>? = null
    /**
     * Only a non-null value rebinds position 0, and only when a title row is present, since that
     * row is the only one at position 0 then.
     */
    var accentColor: Int? = null
        set(value) {
            field = value
            value?.let {
                if(hasTitle) {
                    notifyItemChanged(0)
                }
            }
        }
    var hasTitle = false
    var hasMoreButton = false
    private val countFormat: String
    private val expandTextFormat: String
    private val albumCorners: RoundedCornerShape
    private val defaultCorners: RoundedCornerShape

    private val albums = mutableListOf<T>()

    /**
     * A value of -1 means no limit; any other value caps how many albums are shown.
     */
    private var maxItems = -1
    private var title = ""
    private var buttonText = ""

    init {
        expandTextFormat = context.resources.getString(R.string.expand_text_format)
        countFormat = "%s - %s"
        // albumCorners gets the radius for its first two corners and 0 for the last two, while
        // defaultCorners gets the same radius in its single-value form.
        albumCorners = RoundedCornerShape(context.resources.getDimensionPixelSize(R.dimen.image_corner_radius_2_1).toFloat(), context.resources.getDimensionPixelSize(R.dimen.image_corner_radius_2_1).toFloat(), 0f, 0f)
        defaultCorners = RoundedCornerShape(context.resources.getDimensionPixelSize(R.dimen.image_corner_radius_2_1).toFloat())
    }

    /**
     * Any source other than LOCAL or LETRAS throws a RuntimeException during binding.
     */
    private fun bindAlbum(albumCardHolder: AlbumRowHolder, album: T, isFirstAlbum: Boolean) {
        when(album.source) {
            Media.Source.LOCAL -> bindLocalAlbum(albumCardHolder, album, isFirstAlbum)
            Media.Source.LETRAS -> bindLetrasAlbum(albumCardHolder, album, isFirstAlbum)
            else -> throw RuntimeException("Source not supported: " + album.source)
        }
    }

    private fun bindLetrasAlbum(albumCardHolder: AlbumRowHolder, album: T, isFirstAlbum: Boolean) {
        val context = albumCardHolder.itemView.context
        val cardHolder = if (isFirstAlbum) {
            albumCardHolder.firstAlbum
        } else {
            albumCardHolder.secondAlbum
        }
        val cover = album.cover
        val color = cover?.color ?: CompoundColorPalette.colorFromPalette(CompoundColorPalette.getDefaultColor())
        // Multiplies the background with the cover color, or with the palette's default color when
        // the album has no cover.
        cardHolder.backgroundColorView.background.setColorFilter(color.color, PorterDuff.Mode.MULTIPLY)

        val name = album.name
        var description = context.resources.getQuantityString(R.plurals.songs_number, album.songCount, album.songCount)
        // The year is prefixed only when it is positive: year 2001 and 12 songs give "2001 - 12
        // songs"; a null or 0 year leaves just the song count.
        album.year?.let {
            if(it > 0) {
                description = String.format(countFormat, it, description)
            }
        }
        val imageContainerView = cardHolder.imageView
        cardHolder.boundAlbum = album
        imageContainerView.loadUrl(cover?.pathOrImageUrl, albumCorners)

        cardHolder.nameView.text = name
        cardHolder.descriptionView.text = description

        // Listeners are reassigned on every bind so that a recycled card reports the album it now
        // shows; the long click returns true to consume the event.
        cardHolder.root.setOnClickListener { listener?.onAlbumClick(album) }
        cardHolder.root.setOnLongClickListener {
            listener?.onAlbumLongClick(album)
            true
        }
    }

    private fun bindLocalAlbum(albumCardHolder: AlbumRowHolder, album: T, isFirstAlbum: Boolean) {
        val context = albumCardHolder.itemView.context
        val resources = context.resources
        val cardHolder = if (isFirstAlbum) {
            albumCardHolder.firstAlbum
        } else {
            albumCardHolder.secondAlbum
        }

        cardHolder.boundAlbum = album
        // Clearing first keeps a recycled card from showing the previous album's artwork while the
        // asynchronous lookup runs.
        cardHolder.imageView.clear()
        // boundAlbum must already be set here, because the callback records it when constructed
        // and later compares against it.
        album.getSearchableImage(context, imageLoader, AlbumImageCallback(cardHolder, this@AlbumAdapter))

        val name = album.name

        var description = resources.getQuantityString(R.plurals.songs_number, album.songCount, album.songCount)
        album.year?.let {
            if(it > 0) {
                description = String.format(countFormat, it, description)
            }
        }

        cardHolder.nameView.text = name
        cardHolder.descriptionView.text = description

        cardHolder.root.setOnClickListener { listener?.onAlbumClick(album) }
        cardHolder.root.setOnLongClickListener {
            listener?.onAlbumLongClick(album)
            true
        }
    }

    /**
     * For example, 7 albums with maxItems 4 give 4; with maxItems -1 they give 7.
     */
    val visibleCount: Int
        get() {
            return if (maxItems != -1) {
                min(albums.size, maxItems)
            } else {
                albums.size
            }
        }

    fun getMaxItems() = maxItems

    fun setAlbums(albums: List<T>?) {
        this.albums.clear()
        if (albums != null) {
            for (album in albums) {
                // Albums for which hasNoTracks is true are skipped; a null list just empties the
                // adapter.
                if(!album.hasNoTracks()) {
                    this.albums.add(album)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: AlbumListener<T>?) {
        this.listener = listener
    }

    fun setMaxItems(value: Int) {
        // Skipping an unchanged value avoids a needless full refresh.
        if (maxItems == value) return
        maxItems = value
        notifyDataSetChanged()
    }

    fun setButton(hasMoreButton: Boolean, text: String?) {
        this.hasMoreButton = hasMoreButton
        buttonText = text ?: ""
        notifyDataSetChanged()
    }

    fun setTitle(hasTitle: Boolean, text: String?) {
        this.hasTitle = hasTitle
        title = text ?: ""
        notifyDataSetChanged()
    }


    // RecyclerView.Adapter methods
    override fun getItemCount(): Int {
        // Rows hold two albums each, so 5 visible albums give 3 rows; with a title row and a
        // button (albums truncated) the count is 5. When nothing is visible, the count is 0 and
        // the title and button are hidden too.
        val visibleAlbumsHeight: Int = ceil(visibleCount / 2f).toInt()
        if(visibleAlbumsHeight == 0) {
            return 0
        }
        return visibleAlbumsHeight + (if(hasTitle) 1 else 0) + (if(hasMoreButton && visibleCount < albums.size) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        return if(hasTitle && position == 0) {
            TYPE_TITLE
        } else if(hasMoreButton && position == itemCount - 1 && visibleCount < albums.size) {
            TYPE_BUTTON
        } else {
            TYPE_ALBUM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            TYPE_TITLE -> {
                val holder_ = holder as TitleHolder
                holder_.view.setText(title)
            }
            TYPE_ALBUM -> {
                // Skipping the title row, each row starts at twice its index: with a title,
                // position 2 binds albums 4 and 5.
                val albumIndex = (position - if(hasTitle) 1 else 0) * 2
                val secondIndex = albumIndex + 1
                val holder_ = holder as AlbumRowHolder
                bindAlbum(holder_, albums[albumIndex], true)
                if(secondIndex < visibleCount) {
                    bindAlbum(holder_, albums[secondIndex], false)
                    holder_.secondAlbum.root.visibility = View.VISIBLE
                } else {
                    // With an odd visible count, the last row's second card is hidden but still
                    // takes its space, so the first card keeps its width.
                    holder_.secondAlbum.root.visibility = View.INVISIBLE
                }
            }
            TYPE_BUTTON -> {
                val holder_ = holder as MoreHolder
                holder_.button.setButtonText(buttonText)
                holder.itemView.setOnClickListener { listener?.onMoreClick() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_TITLE -> {
                TitleHolder(DefaultListTitleView(parent.context))
            }
            TYPE_ALBUM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.album_cards_row, parent, false)
                AlbumRowHolder(view)
            }
            else -> {
                MoreHolder(MoreButtonView(parent.context))
            }
        }
    }


    class AlbumRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstAlbum = AlbumCardHolder(view.findViewById(R.id.first_album))
        val secondAlbum = AlbumCardHolder(view.findViewById(R.id.second_album))
    }

    class AlbumCardHolder(val root: View) {
        val backgroundColorView = root.findViewById<View>(R.id.background_color_view)
        val imageView = root.findViewById<ImageContainerView>(R.id.album_image_view)
        val nameView = root.findViewById<TextView>(R.id.album_name_view)
        val descriptionView = root.findViewById<TextView>(R.id.album_description_view)
        /**
         * Identifies the album the card currently shows, so async image results can be checked
         * against it.
         */
        var boundAlbum: Any? = null
    }
    class AlbumImageCallback(private val holder: AlbumCardHolder, private val adapter: AlbumAdapter<*>): ImageCallback {
        /**
         * Captured once at construction; a later rebind changes holder.boundAlbum, and the
         * identity checks below then discard the stale result.
         */
        private val album = holder.boundAlbum

        override fun onLoadStarted() {
        }

        override fun onBitmapLoaded(bitmap: Bitmap) {
            if (holder.boundAlbum !== album) return
            holder.imageView.loadBitmap(bitmap, adapter.defaultCorners)
        }

        override fun onUrlLoaded(imageUrl: String) {
            if (holder.boundAlbum !== album) return
            holder.imageView.loadUrl(imageUrl, adapter.defaultCorners)
        }
    }
}
