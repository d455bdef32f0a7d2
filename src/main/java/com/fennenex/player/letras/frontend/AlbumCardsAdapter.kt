/*
 * Shows albums as a grid of two cards per row in a RecyclerView, optionally framed by a header
 * title and a footer button, and ended by a spacer row. setAlbums fills the list and triggers a
 * full rebind. getItemCount and getItemViewType map each adapter position to one of four view
 * types, and onBindViewHolder converts row positions into album indexes. bindAlbum fills a card,
 * sets its tint and cover, and wires its clicks to the AlbumActionListener. Local covers load
 * asynchronously through ImageLoadCallback, which applies an image and a tint only if the card
 * still shows the same album.
 */
package com.fennenex.player.letras.frontend

import coil.transform.RoundedCornersTransformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talmeto.cosmosdesignsystem.utils.imagesize.AkamaiUriSize
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.Album
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.utils.colors.CompoundColor
import com.fennenex.player.letras.customviews.DefaultListTitleView
import com.fennenex.player.letras.customviews.ImageContainerView

import java.util.Collections

import kotlin.math.ceil
import kotlin.math.min

import unnamed.ButtonViewHolder
import androidx.palette.graphics.Palette
import unnamed.CompoundColorPalette
import unnamed.ImageCallback
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import unnamed.DefaultListExpanderButton
import unnamed.SpacerViewHolder
import unnamed.TitleViewHolder
import unnamed.withAkamaiSize

class AlbumCardsAdapter(
        context: Context,
        private val imageLoader: ImageLoader,
        private val descriptionType: DescriptionType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object AlbumCardsCompanion

    /**
     * Holds one grid row. The row layout must contain first_album and second_album cards, each
     * with the four child ids that AlbumCardHolder looks up.
     */
    class AlbumRowHolder(view: View) : RecyclerView.ViewHolder(view) {

        class AlbumCardHolder(view: View) {
            val root = view
            val backgroundView: View = view.findViewById(R.id.background_color_view)
            val imageView: ImageContainerView = view.findViewById(R.id.album_image_view)
            val nameView: TextView = view.findViewById(R.id.album_name_view)
            val descriptionView: TextView = view.findViewById(R.id.album_description_view)
            /**
             * Set by bindAlbum before a cover load starts. Image callbacks compare against it by
             * identity to drop results for a card that has since been rebound.
             */
            var album: Album? = null
        }

        val firstAlbum = AlbumCardHolder(view.findViewById(R.id.first_album))
        val secondAlbum = AlbumCardHolder(view.findViewById(R.id.second_album))
    }

    /**
     * Receives cover results from Album.getSearchableImage for local albums. It loads them into
     * the card with rounded corners and a tint taken from the image's palette.
     */
    class ImageLoadCallback(
            private val holder: AlbumRowHolder.AlbumCardHolder,
            private val context: Context,
            private val transitionDuration: Int,
            private val adapter: AlbumCardsAdapter
    ) : ImageCallback {
        // The album the card showed when the request started. A card recycled since then keeps
        // its new album's cover and tint.
        private val album = holder.album

        /**
         * Wraps the bitmap in a request so it gets the crossfade and the corner transformation.
         * The result is applied only if the card still shows the captured album.
         */
        override fun onBitmapLoaded(bitmap: Bitmap) {
            val builder = ImageRequest.Builder(context).data(bitmap)
                    .crossfade(transitionDuration)
                    .transformations(RoundedCornersTransformation())
                    .target(object : Target {
                        override fun onSuccess(result: Drawable) {
                            if (holder.album !== album) return
                            holder.imageView.setImageDrawable(result)
                            // Palette needs a bitmap. Any other drawable type keeps the default
                            // tint that loadCover set.
                            val bitmap = (result as? BitmapDrawable)?.getBitmap() ?: return
                            val palette = Palette.Builder(bitmap).generate()
                            val color = CompoundColorPalette.colorFromPalette(palette)
                            adapter.applyBackgroundColor(holder, color)
                        }
                        override fun onStart(result: Drawable?) {}
                        override fun onError(result: Drawable?) {}
                    })
                    .build()
            adapter.imageLoader.enqueue(builder)
        }

        override fun onImagePathLoaded(imageUrl: String) {
            // Posting defers loadImage to the view's UI thread queue, so the width it reads is
            // taken after pending layout work rather than at callback time.
            holder.imageView.post {
                loadImage(imageUrl, holder, context, transitionDuration, adapter)
            }
        }

        private fun loadImage(imageUrl: String, holder: AlbumRowHolder.AlbumCardHolder, context: Context, transitionDuration: Int, adapter: AlbumCardsAdapter) {
            // This is used as the requested image width. A view that has not been measured yet
            // gives 0.
            val imageSize = holder.imageView.width
            val albumLetrasUrlHighQuality =
                imageUrl.withAkamaiSize(AkamaiUriSize.fromSize(imageSize.toFloat(), 0f))
            val builder = ImageRequest.Builder(context)
                .data(albumLetrasUrlHighQuality)
                .crossfade(transitionDuration)
                .transformations(RoundedCornersTransformation())
                .target(object : Target {
                    override fun onSuccess(result: Drawable) {
                        if (holder.album !== album) return
                        holder.imageView.setImageDrawable(result)
                        val bitmap = (result as? BitmapDrawable)?.getBitmap() ?: return
                        val palette = Palette.Builder(bitmap).generate()
                        val color = CompoundColorPalette.colorFromPalette(palette)
                        adapter.applyBackgroundColor(holder, color)
                    }
                    override fun onStart(result: Drawable?) {}
                    override fun onError(result: Drawable?) {}
                })
                .build()
            adapter.imageLoader.enqueue(builder)
        }

        /**
         * With no cover, the card keeps its cleared image and the dimmed default tint from
         * loadCover.
         */
        override fun onImageUnavailable() {}
    }

    enum class DescriptionType {
        ARTIST_NAME,
        ALBUM_INFO,
    }

    interface AlbumActionListener {
        fun onHeaderClick()
        fun onButtonClick()
        fun onAlbumClick(album: Album)
        fun onAlbumLongClick(album: Album)
    }

    /**
     * Backing list in display order. After setAlbums with shuffleEnabled, its order is random and
     * stays fixed until the next setAlbums.
     */
    private val albums = arrayListOf<Album>()
    private val cornerTransform: RoundedCornersTransformation

    private var listener: AlbumActionListener? = null
    /**
     * Read only inside setAlbums, so it must be set before the albums are supplied to have any
     * effect.
     */
    var shuffleEnabled = false
    var hasHeader = false
    var hasFooter = false
    /**
     * Pixel height given to the bottom spacer row.
     */
    var itemHeight = 0
    /**
     * -1 means no cap. Any other value limits how many albums getVisibleAlbumCount reports.
     */
    private var maxAlbums = -1
    var headerText = ""
    var buttonText = ""

    init {
        // Coil takes the radii in the order top-left, top-right, bottom-left, bottom-right, so
        // only the top corners of remote covers are rounded.
        cornerTransform = RoundedCornersTransformation(
            context.resources.getDimensionPixelSize(R.dimen.image_corner_radius_2_1).toFloat(),
            context.resources.getDimensionPixelSize(R.dimen.image_corner_radius_2_1).toFloat(),
            0f,
            0f
        )
    }

    fun setListener(listener: AlbumActionListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These type codes must match the ones returned by getItemViewType.
        return when (viewType) {
            1 -> {
                TitleViewHolder(DefaultListTitleView(parent.context))
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.album_cards_row, parent, false)
                AlbumRowHolder(view)
            }
            3 -> {
                ButtonViewHolder(DefaultListExpanderButton(parent.context))
            }
            4 -> {
                SpacerViewHolder(parent.context)
            }
            else -> throw RuntimeException("Unknown viewType: $viewType")
        }
    }

    override fun getItemCount(): Int {
        // Two albums per row
        val numRows = ceil(getVisibleAlbumCount() / 2f).toInt()
        var itemCount = numRows
        // With no albums, the header, footer and spacer are all hidden as well.
        if (itemCount == 0) {
            return 0
        }
        if (hasHeader) {
            itemCount += 1
        }
        if (hasFooter) {
            itemCount += 1
        }
        // Bottom spacer
        itemCount += 1
        return itemCount
    }

    // 1 = header, 2 = album row, 3 = footer button, 4 = bottom spacer
    override fun getItemViewType(position: Int) = if (hasHeader && position == 0) {
        // The header is checked first and the spacer last. With 6 items and both extras, position
        // 0 is the header, 4 is the footer (itemCount - 2), 5 is the spacer, and 1 to 3 are album
        // rows.
        1
    } else if (hasFooter && position == itemCount - 2) {
        3
    } else if (position == itemCount - 1) {
        4
    } else {
        2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                holder as TitleViewHolder
                holder.titleView.setText(headerText)
                holder.titleView.setOnClickListener {
                    listener?.onHeaderClick()
                }
            }
            2 -> {
                holder as AlbumRowHolder
                // Subtract the header slot, then take two albums per row. With a header, row
                // position 3 maps to albums 4 and 5.
                val albumPosition = (position - (if (hasHeader) 1 else 0)) * 2
                val secondAlbumPosition = albumPosition + 1
                val firstAlbumHolder = holder.firstAlbum
                val firstAlbum = albums[albumPosition]
                bindAlbum(firstAlbumHolder, firstAlbum)
                // With an odd count, the last row has one album. The second card is made INVISIBLE
                // rather than GONE, so it still occupies its slot in the row layout.
                if (secondAlbumPosition < getVisibleAlbumCount()) {
                    val secondAlbumHolder = holder.secondAlbum
                    val secondAlbum = albums[secondAlbumPosition]
                    bindAlbum(secondAlbumHolder, secondAlbum)
                    // Restores visibility for a row recycled from a position where the second card
                    // was hidden.
                    holder.secondAlbum.root.visibility = View.VISIBLE
                } else {
                    holder.secondAlbum.root.visibility = View.INVISIBLE
                }
            }
            3 -> {
                holder as ButtonViewHolder
                holder.button.setButtonText(buttonText)
                holder.itemView.setOnClickListener {
                    listener?.onButtonClick()
                }
            }
            4 -> {
                // The spacer takes its height from itemHeight and gets a transparent background.
                holder.itemView.layoutParams.height = itemHeight
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    fun getVisibleAlbumCount(): Int {
        return if (maxAlbums != -1) {
            min(albums.size, maxAlbums)
        } else {
            albums.size
        }
    }

    /**
     * Passing null empties the grid. Shuffling happens here once, not on each bind, and
     * notifyDataSetChanged then rebinds every row.
     */
    fun setAlbums(albums: List<Album>?) {
        this.albums.clear()
        if (albums != null) {
            this.albums.addAll(albums)
            if (shuffleEnabled) {
                Collections.shuffle(this.albums)
            }
        }
        notifyDataSetChanged()
    }

    private fun bindAlbum(holder: AlbumRowHolder.AlbumCardHolder, album: Album) {
        val context = holder.root.context
        // Must be set before loadCover so that ImageLoadCallback captures this album.
        holder.album = album
        holder.nameView.text = album.name
        // Clears the previous cover so a recycled card does not show another album's image while
        // the new one loads.
        holder.imageView.clear()

        loadCover(context, holder, album)
        bindDescription(context, holder, album)
        holder.root.setOnClickListener {
            handleAlbumClick(album, it)
        }
        holder.root.setOnLongClickListener {
            handleAlbumLongClick(album, it)
        }
    }

    private fun loadCover(context: Context, holder: AlbumRowHolder.AlbumCardHolder, album: Album) {
        val transitionDuration = context.resources.getInteger(R.integer.cross_fade_transition_duration)
        when (album.source) {
            Media.Source.LOCAL -> {
                // The dimmed default tint shows until ImageLoadCallback recolours the card from
                // the loaded cover.
                applyBackgroundColor(holder, CompoundColorPalette.dimmed(CompoundColorPalette.defaultColorValue))
                album.getSearchableImage(context, imageLoader, ImageLoadCallback(holder, context, transitionDuration, this))
            }
            Media.Source.LETRAS -> {
                val photo = album.cover
                // Remote albums use the colour stored with the cover. The dimmed default is used
                // when there is no cover or no colour.
                applyBackgroundColor(holder, photo?.color ?: CompoundColorPalette.dimmed(CompoundColorPalette.defaultColorValue))
                holder.imageView.loadUrl(
                    photo?.pathOrImageUrl,
                    cornerTransform
                )
            }
            else -> {
                // Any source other than LOCAL or LETRAS aborts binding with an exception.
                throw RuntimeException("Source not supported: ${album.source}")
            }
        }
    }

    private fun bindDescription(context: Context, holder: AlbumRowHolder.AlbumCardHolder, album: Album) {
        when (descriptionType) {
            DescriptionType.ARTIST_NAME -> {
                holder.descriptionView.text = album.getArtistNamesOrUnknown(context)
            }
            DescriptionType.ALBUM_INFO -> {
                val releaseYear = album.year
                val songCount = album.trackCount
                val songCountString = context.resources.getQuantityString(R.plurals.songs_number, songCount, songCount)
                // Examples: year 1999 with 12 songs gives "1999 - " followed by the plural text. A
                // null or 0 year shows only the song count text.
                if (releaseYear != null) {
                    holder.descriptionView.text = formatSubtitle(releaseYear, songCountString)
                } else {
                    holder.descriptionView.text = songCountString
                }
            }
        }
    }

    private fun formatSubtitle(releaseYear: Int, songCountString: String): String {
        return if (releaseYear == 0) {
            "$songCountString"
        } else {
            "$releaseYear - $songCountString"
        }
    }

    private fun applyBackgroundColor(holder: AlbumRowHolder.AlbumCardHolder, compoundColor: CompoundColor) {
        // MULTIPLY darkens the background drawable by the colour. Each call replaces the previous
        // filter, so every bind sets the tint anew.
        holder.backgroundView.background.setColorFilter(
            compoundColor.color,
            PorterDuff.Mode.MULTIPLY
        )
    }

    private fun handleAlbumClick(album: Album, view: View) {
        listener?.onAlbumClick(album)
    }

    private fun handleAlbumLongClick(album: Album, view: View): Boolean {
        listener?.onAlbumLongClick(album)
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
