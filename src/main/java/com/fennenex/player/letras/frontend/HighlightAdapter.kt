/*
 * Shows highlight cards, each with an image sized to its own aspect ratio, a title footer and a
 * tinted background. Taps and long presses are routed by the highlight's type string to the
 * matching OnHighlightClickListener callback, with unknown types sent to the "other" callbacks. A
 * tap first calls the general onHighlightClick callback and then the typed one. setHighlights
 * replaces the list and refreshes everything.
 */
package com.fennenex.player.letras.frontend

import android.app.Activity
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.api.protobuf.highlightbase.Highlight
import coil.transform.RoundedCornersTransformation
import unnamed.ColorHelper
import coil.ImageLoader
import coil.request.ImageRequest

class HighlightAdapter(
    private val activity: Activity,
    private val imageLoader: ImageLoader,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The strings below are compared with Highlight.type to pick a callback and to decide whether
     * the play icon is shown.
     */
    companion object {
        private const val TYPE_SONG = "song"
        private const val TYPE_ALBUM = "album"
        private const val TYPE_PLAYLIST = "playlist"
        private const val TYPE_ARTIST_TOP = "artist-playlist-top"
        private const val TYPE_ARTIST_RADIO = "artist-playlist-radio"
        private const val TYPE_EXTERNAL = "external"
    }

    /**
     * Each content type has a tap callback and a long-press callback; onHighlightClick is called
     * for every tap, whatever the type.
     */
    interface OnHighlightClickListener {
        fun onSongClick(highlight: Highlight, position: Int)
        fun onSongLongClick(highlight: Highlight)
        fun onAlbumClick(highlight: Highlight, position: Int)
        fun onAlbumLongClick(highlight: Highlight)
        fun onPlaylistClick(highlight: Highlight, position: Int)
        fun onPlaylistLongClick(highlight: Highlight)
        fun onArtistTopClick(highlight: Highlight, position: Int)
        fun onArtistTopLongClick(highlight: Highlight)
        fun onArtistRadioClick(highlight: Highlight, position: Int)
        fun onArtistRadioLongClick(highlight: Highlight)
        fun onOtherClick(highlight: Highlight, position: Int)
        fun onOtherLongClick(highlight: Highlight)
        fun onHighlightClick(highlight: Highlight, position: Int)
    }

    class HighlightHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.highlight_image)
        val playImageView: ImageView = itemView.findViewById(R.id.highlight_footer_play_image)
        val footerText: TextView = itemView.findViewById(R.id.highlight_footer_text)
        val backgroundView: View = itemView.findViewById(R.id.background_view)
    }

    private val highlights: MutableList<Highlight> = mutableListOf()
    private val colorHelper = ColorHelper(activity)
    private var listener: HighlightAdapter.OnHighlightClickListener? = null

    /**
     * The external type has no branch here, so it reaches onOtherClick like any unrecognised type.
     */
    private fun dispatchTypedClick(highlight: Highlight, position: Int) {
        when (highlight.type) {
            TYPE_SONG -> listener?.onSongClick(highlight, position)
            TYPE_ALBUM -> listener?.onAlbumClick(highlight, position)
            TYPE_PLAYLIST -> listener?.onPlaylistClick(highlight, position)
            TYPE_ARTIST_RADIO -> listener?.onArtistRadioClick(highlight, position)
            TYPE_ARTIST_TOP -> listener?.onArtistTopClick(highlight, position)
            else -> listener?.onOtherClick(highlight, position)
        }
    }

    private fun dispatchTypedLongClick(highlight: Highlight) {
        when (highlight.type) {
            TYPE_SONG -> listener?.onSongLongClick(highlight)
            TYPE_ALBUM -> listener?.onAlbumLongClick(highlight)
            TYPE_PLAYLIST -> listener?.onPlaylistLongClick(highlight)
            TYPE_ARTIST_TOP -> listener?.onArtistTopLongClick(highlight)
            TYPE_ARTIST_RADIO -> listener?.onArtistRadioLongClick(highlight)
            else -> listener?.onOtherLongClick(highlight)
        }
    }

    /**
     * The general callback always runs before the type-specific one, so a listener that handles
     * both sees them in that order.
     */
    private fun dispatchClick(position: Int, highlight: Highlight, view: View) {
        notifyClick(highlight, position)
        dispatchTypedClick(highlight, position)
    }

    private fun dispatchLongClick(highlight: Highlight, view: View): Boolean {
        dispatchTypedLongClick(highlight)
        // Returning true consumes the long press, so a normal click does not follow it even when
        // no listener is set.
        return true
    }

    private fun notifyClick(highlight: Highlight, position: Int) {
        listener?.onHighlightClick(highlight, position)
    }

    fun setHighlights(highlights: List<Highlight>) {
        this.highlights.clear()
        this.highlights.addAll(highlights)

        notifyDataSetChanged()
    }

    fun setListener(listener: OnHighlightClickListener?) {
        this.listener = listener
    }

    override fun getItemCount() = highlights.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val borderView = holder as HighlightHolder
        val highlight = highlights[position]
        // colorHelper supplies both the image URL here and the background colour used at the end
        // of the bind.
        val imageUrl = colorHelper.getImageUrl(highlight)

        // The ratio string is the image's own width and height, for example "16:9", and lets
        // ConstraintLayout size the view before the image arrives.
        holder.imageView.run {
            (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                "${highlight.imageapp.width}:${highlight.imageapp.height}"
        }

        holder.itemView.run {
            // The position is captured when the row is bound, and that value is the one passed to
            // the listener.
            setOnClickListener { dispatchClick(position, highlight, it) }
            setOnLongClickListener { dispatchLongClick(highlight, it) }
        }

        // Only the external type hides the play icon; every other type, known or not, shows it.
        holder.playImageView.visibility =
            if (highlight.type == TYPE_EXTERNAL) View.GONE else View.VISIBLE
        holder.footerText.text = highlight.title

        val duration = context.resources.getInteger(R.integer.cross_fade_transition_duration)

        // Only the top-left and top-right corners are rounded, using the same dimension for both,
        // and the bottom corners stay square.
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .placeholder(R.drawable.ic_placeholder_destaque)
            .transformations(
                RoundedCornersTransformation(
                    activity.resources
                        .getDimensionPixelSize(R.dimen.suggestion_highlight_corner)
                        .toFloat(),
                    activity.resources
                        .getDimensionPixelSize(R.dimen.suggestion_highlight_corner)
                        .toFloat(),
                    0f,
                    0f,
                ),
            )
            .target(holder.imageView)
            .crossfade(duration)
            .build()
        imageLoader.enqueue(request)

        // MULTIPLY darkens the background drawable's colours by the highlight colour instead of
        // replacing them.
        borderView.backgroundView.background.setColorFilter(
            colorHelper.getBackgroundColor(highlight),
            PorterDuff.Mode.MULTIPLY,
        )
    }

    /**
     * There is a single view type, so viewType is not checked and every row uses the highlight
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = HighlightHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.suggestions_highlight, parent, false),
    )
}
