/*
 * Binds a list of songs into video cells for a RecyclerView, on top of AudioSourceBaseAdapter,
 * which calls createSongViewHolder to inflate each cell and onBindViewHolder to fill it. Each bind
 * sets edge padding from the row's position and starts an asynchronous rounded-thumbnail load
 * through the injected ImageLoader. It marks the row as playing by asking the shared
 * PlayerMediaBridge whether playback is running in YouTube mode on a song with the same resolved
 * display name. Clicks go to the single listener set through setClickListener, which can be
 * replaced or cleared with null.
 */
package com.fennenex.player.letras.frontend.mediasources

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import java.util.Locale
import unnamed.DurationFormatter
import unnamed.TimeContentDescriptionUseCase
import unnamed.YoutubeMedia

class YoutubeMediaSourceAdapter(
    context: Context,
    private val imageLoader: ImageLoader,
    private val getDurationStringFromSecondsUseCase: DurationFormatter,
    private val getTimeContentDescriptionUseCase: TimeContentDescriptionUseCase
) : AudioSourceBaseAdapter<BaseSong>(context) {

    /**
     * The view lookups of one inflated youtube_cell run once here; assigning each result to a
     * non-null property makes construction throw if the layout lacks any of these ids.
     */
    class YoutubeCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val clickableContainerView: View = itemView.findViewById(R.id.clickable_container_view)
        internal val nameView: TextView = itemView.findViewById(R.id.video_name_view)
        internal val userNameView: TextView = itemView.findViewById(R.id.user_name_view)
        internal val playingView: TextView = itemView.findViewById(R.id.playing_video_view)
        internal val thumbView: ImageView = itemView.findViewById(R.id.video_thumb_view)
        internal val durationView: TextView = itemView.findViewById(R.id.video_duration_view)
        internal val viewCountView: TextView = itemView.findViewById(R.id.video_view_count_view)
    }

    interface OnSongClickListener {
        fun onSongClicked(song: BaseSong)
    }

    /**
     * The first configured locale is captured at construction and used to format view counts; as a
     * val it does not follow later locale changes.
     */
    private val locale: Locale = context.resources.configuration.locales[0]

    /**
     * Pixel sizes for the extra top padding of row 0 and the extra bottom padding of the last row.
     */
    private val firstItemSpacing = context.resources.getDimensionPixelSize(R.dimen.media_sources_cell_first_item_spacing)
    private val lastItemSpacing = context.resources.getDimensionPixelSize(R.dimen.media_sources_cell_last_item_spacing)

    private var clickListener: OnSongClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, song: BaseSong, position: Int) {
        // Only holders created by createSongViewHolder are accepted; any other type fails at once.
        if (holder !is YoutubeCellViewHolder) throw IllegalArgumentException("Holder not supported $holder")

        // The thumbnail path is built from resolveDisplayName, the same value compared below to
        // find the playing song.
        val imgUrl = "http://img.youtube.com/vi/${song.resolveDisplayName()}/0.jpg"
        val context = holder.itemView.context
        val resources = context.resources
        val isFirst = position == 0
        // With 5 items, position 0 gets only top spacing and position 4 only bottom spacing; a
        // single item gets both. Other rows are reset to 0 so a recycled holder loses stale
        // spacing.
        val isLast = position == itemCount - 1
        val topSpacing = if (isFirst) firstItemSpacing else 0
        val bottomSpacing = if (isLast) lastItemSpacing else 0

        holder.itemView.setPadding(0, topSpacing, 0, bottomSpacing)
        holder.nameView.text = song.name
        holder.userNameView.text = song.artistName

        val playerFacade = PlayerMediaBridge.getInstance().playerFacade
        // sameSong can only be true when youtubePlaying is, so the style check below in effect
        // depends on sameSong alone.
        val youtubePlaying = playerFacade?.isPlaying() == true && playerFacade.playerMode.isYoutubeMode
        val sameSong = youtubePlaying && playerFacade?.currentSong?.resolveDisplayName() == song.resolveDisplayName()
        // Both branches set the typeface and label, so a recycled holder never keeps the playing
        // style of an earlier song.
        if (youtubePlaying && sameSong) {
            holder.nameView.setTypeface(null, Typeface.BOLD)
            holder.playingView.visibility = View.VISIBLE
        } else {
            holder.nameView.setTypeface(null, Typeface.NORMAL)
            holder.playingView.visibility = View.GONE
        }

        val corner: Float = resources.getDimensionPixelSize(R.dimen.other_videos_youtube_image_corner_radius).toFloat()
        val request = ImageRequest.Builder(context)
            .data(imgUrl)
            .crossfade(true)
            .placeholder(R.drawable.placeholder_video_cifra)
            .transformations(RoundedCornersTransformation(corner))
            .target(holder.thumbView)
            .build()

        // enqueue returns at once; the loader shows the placeholder in thumbView and later
        // replaces it with the cropped image.
        imageLoader.enqueue(request)

        val duration2 = song.duration2
        // A null duration hides the view; otherwise the same Int value feeds both the spoken
        // description and the visible text.
        if (duration2 != null) {
            val duration = duration2.toInt()
            holder.durationView.visibility = View.VISIBLE
            holder.durationView.contentDescription = getTimeContentDescriptionUseCase.describe(duration, context)
            holder.durationView.text = getDurationStringFromSecondsUseCase.formatDuration(duration)
        } else {
            holder.durationView.visibility = View.GONE
        }

        // Only YoutubeMedia carries a view count; any other song shows 0, which also selects the
        // plural form for zero.
        val views = (song as? YoutubeMedia)?.viewCount ?: 0L

        // getQuantityString picks the wording for the count, then String.format inserts the Long
        // count using the captured locale.
        holder.viewCountView.text = String.format(locale, resources.getQuantityString(R.plurals.views, views.toInt()), views)

        if (isFirst && youtubePlaying && sameSong) {
            // prevents the currently playing item from been clicked
            holder.clickableContainerView.isEnabled = false
        } else {
            holder.clickableContainerView.isEnabled = true
            // The lambda captures this bind's song, so rebinding a recycled holder replaces it
            // with the new song.
            holder.clickableContainerView.setOnClickListener {
                onCellClicked(song)
            }
        }

        // Screen readers get the same formatted text as the visible label.
        holder.viewCountView.contentDescription = String.format(locale, resources.getQuantityString(R.plurals.views, views.toInt()), views)
    }

    override fun createSongViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return YoutubeCellViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.youtube_cell, parent, false))
    }

    /**
     * The listener is read when a click happens, so cells bound earlier also deliver to a
     * replacement, and null stops delivery.
     */
    fun setClickListener(clickListener: OnSongClickListener?) {
        this.clickListener = clickListener
    }

    private fun onCellClicked(song: BaseSong) {
        this.clickListener?.onSongClicked(song)
    }

    companion object
}
