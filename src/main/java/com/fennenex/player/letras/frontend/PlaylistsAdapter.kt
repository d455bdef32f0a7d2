/*
 * Lays out playlists two per row in a RecyclerView, with an optional title header, an optional
 * footer button and a trailing spacer whose height is set from outside. The setters store state
 * and notify the adapter. getItemCount and getItemViewType derive the row layout from the visible
 * playlist count and the header and footer flags, and onCreateViewHolder and onBindViewHolder
 * switch on the resulting view type numbers 1 to 4. Card rows map back to list indices by removing
 * the header offset and doubling, and taps and long presses reach the listener with the playlist
 * and its index.
 */
package com.fennenex.player.letras.frontend

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.customviews.DefaultListTitleView
import com.fennenex.player.letras.customviews.ImageContainerView
import unnamed.DefaultListExpanderButton
import unnamed.ButtonViewHolder
import unnamed.CompoundColorPalette
import unnamed.SpacerViewHolder
import unnamed.TitleViewHolder
import kotlin.math.floor
import kotlin.math.min

class PlaylistsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val TAG = PlaylistsAdapter::class.java.simpleName
    }

    private val playlists = mutableListOf<Playlist>()
    private var headerTitle: String = ""
    private var footerButtonText: String = ""
    private var hasHeader: Boolean = false
    private var hasFooter: Boolean = false
    /**
     * -1 means no limit; any other value caps how many playlists getVisibleCount counts.
     */
    private var maxItems = -1
    private var listener: PlaylistListener? = null
    private var footerHeight: Int = 0
    private var color: Int? = null
    /**
     * Only setPlaylists reads this, so it must be set before the list is supplied to have any
     * effect.
     */
    private var shuffle: Boolean = false

    fun setFooterHeight(height: Int) {
        if (height == footerHeight) {
            return
        }

        footerHeight = height
        // The spacer is the last row, so only that row is rebound when the height changes.
        notifyItemChanged(itemCount - 1)
    }

    fun setListener(listener: PlaylistListener?) {
        this.listener = listener
    }

    fun setMaxItems(value: Int) {
        if (maxItems == value) {
            return
        }

        maxItems = value
        notifyDataSetChanged()
    }

    fun setPlaylists(list: List<Playlist>?) {
        playlists.clear()
        if (list != null) {
            playlists.addAll(list)

            // Shuffles the adapter's own copy of the elements, leaving the caller's list in its
            // order.
            if (shuffle) {
                playlists.shuffle()
            }
        }

        notifyDataSetChanged()
    }

    fun setFooter(hasFooter: Boolean, text: String?) {
        this.hasFooter = hasFooter
        this.footerButtonText = text ?: ""
        notifyDataSetChanged()
    }

    fun setHeader(hasHeader: Boolean, text: String?) {
        this.hasHeader = hasHeader
        this.headerTitle = text ?: ""
        notifyDataSetChanged()
    }

    fun setShuffle(shuffle: Boolean) {
        this.shuffle = shuffle
    }

    fun setColor(color: Int?) {
        this.color = color
        if (color != null) {
            if (hasHeader) {
                notifyItemChanged(0)
            }
        }
    }

    override fun getItemCount(): Int {
        // Each row holds two playlists: 4 visible playlists with a header and a footer give rows =
        // 2 and a count of 2 + 1 + 1 + 1 = 5. With fewer than two visible playlists rows is 0, and
        // nothing is shown, not even the header or spacer.
        val rows = floor(getVisibleCount() / 2.0f).toInt()
        return when (rows) {
            0 -> 0
            else -> rows.plus(
                when {
                    hasHeader -> 1
                    else -> 0
                }
            ).plus(
                when {
                    hasFooter -> 1
                    else -> 0
                }
            ).plus(1) // Extra for the footer spacer
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 1: header title, 2: pair of playlist cards, 3: footer button, 4: bottom spacer
        return when {
            hasHeader && position == 0 -> 1
            // This is tested before the spacer so the footer button sits directly above it. In the
            // 5-row example the positions are header 0, card rows 1 and 2, footer 3 and spacer 4.
            hasFooter && position == itemCount - 2 -> 3
            position == itemCount - 1 -> 4
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            1 -> TitleViewHolder(
                DefaultListTitleView(context)
            )
            2 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.playlist_cards_row, parent, false)
                .let {
                    PlaylistPairViewHolder(it)
                }
            3 -> ButtonViewHolder(
                DefaultListExpanderButton(context)
            )
            4 -> SpacerViewHolder(context)
            else -> throw RuntimeException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            1 -> {
                (holder as TitleViewHolder).titleView.text = headerTitle
            }
            2 -> {
                (holder as PlaylistPairViewHolder).apply {
                    // Removes the header offset and doubles: with a header, position 2 gives index
                    // 2 and binds playlists 2 and 3.
                    val index = (position - if (hasHeader) 1 else 0) * 2
                    bindPlaylistItem(leftItem, index)
                    if (index + 1 < getVisibleCount()) {
                        bindPlaylistItem(rightItem, index + 1)
                        rightItem.root.visibility = View.VISIBLE
                    } else {
                        rightItem.root.visibility = View.INVISIBLE
                    }
                }
            }
            3 -> {
                (holder as ButtonViewHolder).apply {
                    button.setButtonText(footerButtonText)
                    // The listener field is read at click time, so a listener set after binding is
                    // still used.
                    holder.itemView.setOnClickListener {
                        listener?.onFooterClick()
                    }
                }
            }
            4 -> {
                // Applies the height stored by setFooterHeight each time the spacer is bound.
                holder.itemView.layoutParams.height = footerHeight
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            }
            else -> throw RuntimeException("Unknown viewType: $viewType")
        }
    }

    /**
     * The playlist count after applying maxItems: 10 playlists with maxItems 4 give 4, and with
     * maxItems -1 they give 10.
     */
    private fun getVisibleCount() = maxItems.let {
        if (it != -1) {
            min(playlists.size, it)
        } else {
            playlists.size
        }
    }

    private fun bindPlaylistItem(holder: PlaylistPairViewHolder.PlaylistItemHolder, position: Int) {
        val item = playlists[position]
        // The card background comes from the palette entry for the playlist's color value.
        val color = CompoundColorPalette.get(item.color).color

        holder.coverView.apply {
            setBackgroundColor(color)
            loadUrl(item.imageUrl)
        }

        holder.titleView.text = item.title
        holder.subtitleView.text = buildSubtitle(item)

        holder.root.setOnClickListener {
            listener?.onPlaylistClick(item, position)
        }

        holder.root.setOnLongClickListener {
            listener?.onPlaylistLongClick(item, position)
            // Returning true consumes the long press, so no ordinary click fires after it.
            true
        }
    }

    /**
     * Prefers a non-empty subtitle, then the artist names joined with the default comma separator,
     * and otherwise logs a warning and returns an empty string.
     */
    fun buildSubtitle(playlist: Playlist): String {
        return when {
            playlist.subtitle.isNullOrEmpty().not() -> playlist.subtitle
            playlist.artists.isNotEmpty() -> playlist.artists.map { it.getName() }.joinToString()
            else -> {
                Log.w(
                    TAG,
                    "getArtistsNames " +
                        "[playlist.getArtistsMeta() and playlist.getSubtitle() are empty]"
                )
                ""
            }
        }
    }

    /**
     * Wraps one inflated row and its left and right card views, each looked up by id once when the
     * row is created.
     */
    class PlaylistPairViewHolder(view: View): RecyclerView.ViewHolder(view) {

        val leftItem = PlaylistItemHolder(view.findViewById(R.id.left_item))
        val rightItem = PlaylistItemHolder(view.findViewById(R.id.right_item))

        class PlaylistItemHolder(val root: View) {
            val coverView: ImageContainerView = root.findViewById(R.id.image_view)
            val titleView: TextView = root.findViewById(R.id.title_view)
            val subtitleView: TextView = root.findViewById(R.id.subtitle_view)
        }
    }

    interface PlaylistListener {
        fun onFooterClick()
        fun onPlaylistClick(playlist: Playlist, index: Int)
        fun onPlaylistLongClick(playlist: Playlist, index: Int)
    }

}
