/*
 * Lays out songs two per row in a RecyclerView, with an optional title header, an optional footer
 * button and a trailing spacer, switching on view type numbers 1 to 4. Setters store state and
 * notify the adapter. onBindViewHolder turns each card row into two song indices, and bindSong
 * fills one card with a star pattern chosen from the index, colors taken from the song's
 * thumbnail, the cover image, the names and the click handlers. Each newly created card row gets a
 * one-shot pre-draw check that limits both titles to one line when the first title would overlap
 * its cover.
 */
package com.fennenex.player.letras.frontend

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.DefaultListTitleView
import com.fennenex.player.letras.customviews.ImageContainerView
import unnamed.ButtonViewHolder
import unnamed.ColorHelper
import unnamed.CompoundColorPalette
import unnamed.DefaultListExpanderButton
import unnamed.LetrasSong
import unnamed.SpacerViewHolder
import unnamed.TitleViewHolder
import kotlin.math.floor
import kotlin.math.min

class SongsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private val songs = mutableListOf<LetrasSong>()
    private var headerTitle: String = ""
    private var footerButtonText: String = ""
    private var hasHeader: Boolean = false
    private var hasFooter: Boolean = false
    /**
     * -1 means no limit; otherwise getVisibleCount caps the song count at this value.
     */
    private var maxItems = -1
    private var listener: SongListener? = null
    private var footerHeight: Int = 0
    /**
     * Only setSongs reads this, so set it before supplying songs.
     */
    private var shuffle: Boolean = false

    fun setFooterHeight(height: Int) {
        if (height == footerHeight) {
            return
        }

        footerHeight = height
        // Rebinds only the spacer, which is the last row.
        notifyItemChanged(itemCount - 1)
    }

    fun setListener(listener: SongListener?) {
        this.listener = listener
    }

    fun setMaxItems(value: Int) {
        if (value != maxItems) {
            maxItems = value
            notifyDataSetChanged()
        }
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

    fun setSongs(list: List<LetrasSong>?) {
        songs.clear()
        if (list != null) {
            songs.addAll(list)

            if (shuffle) {
                songs.shuffle()
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Each row holds two songs: 6 visible songs with a header and no footer give rows = 3 and
        // a count of 3 + 1 + 0 + 1 = 5. With fewer than two visible songs the list is empty.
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
        // 1: header title, 2: pair of song cards, 3: footer button, 4: bottom spacer
        return when {
            hasHeader && position == 0 -> 1
            // This is tested before the spacer so the footer sits directly above it, at itemCount
            // - 2.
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
            2 -> LayoutInflater.from(context)
                .inflate(R.layout.song_card_row, parent, false)
                .let {
                    SongPairViewHolder(it).also {
                        // The listener is attached only at creation, so the title check runs once
                        // per row view, not on each rebind.
                        attachPreDrawListener(it)
                    }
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
                (holder as SongPairViewHolder).apply {
                    // Without a header, position 2 gives index 4 and binds songs 4 and 5. index +
                    // 1 stays below getVisibleCount because only full pairs are counted as rows.
                    val index = (position - if (hasHeader) 1 else 0) * 2
                    bindSong(this, songs[index], true, index)
                    bindSong(this, songs[index+1], false, index + 1)
                }
            }
            3 -> {
                (holder as ButtonViewHolder).apply {
                    button.setButtonText(footerButtonText)
                    holder.itemView.setOnClickListener {
                        listener?.onFooterClick()
                    }
                }
            }
            4 -> {
                holder.itemView.layoutParams.height = footerHeight
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            }
            else -> throw RuntimeException("Unknown viewType: $viewType")
        }
    }

    private fun getVisibleCount() = maxItems.let {
        if (it != -1) {
            min(songs.size, it)
        } else {
            songs.size
        }
    }

    private fun bindSong(
        pairHolder: SongPairViewHolder,
        song: LetrasSong,
        first: Boolean,
        position: Int
    ) {
        val context = pairHolder.itemView.context
        val item = if (first) pairHolder.firstItem else pairHolder.secondItem

        item.starView.setImageResource(
            when {
                // Picks a pattern by divisibility, tested in order: position 8 gives pattern 1, 9
                // gives 2, 6 gives 2 (not divisible by 4 but by 3), 2 gives 3 and 5 gives 4.
                position % 4 == 0 -> R.drawable.pattern_top_musicas_estrelas_1
                position % 3 == 0 -> R.drawable.pattern_top_musicas_estrelas_2
                position % 2 == 0 -> R.drawable.pattern_top_musicas_estrelas_3
                else -> R.drawable.pattern_top_musicas_estrelas_4
            }
        )

        val thumbnail = song.media?.thumbnail
        // Falls back to the palette default when the song has no media, no thumbnail or no
        // thumbnail color.
        val color = thumbnail?.color?.color ?: CompoundColorPalette.defaultColorValue
        val colorWithAlpha = ColorHelper.withAlpha(color, 0.1f)
        // MULTIPLY tints the existing background drawable by the song color instead of replacing
        // it.
        item.backgroundView.background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)

        item.coverView.loadUrl(thumbnail?.pathOrImageUrl)
        item.coverView.setBackgroundColor(colorWithAlpha)
        item.artistView.text = song.resolveArtistName(context)
        item.titleView.text = song.name
        // The handlers capture this song, so a recycled card reports the song from its latest
        // bind.
        item.view.setOnClickListener {
            listener?.onSongClick(song)
        }
        item.view.setOnLongClickListener {
            listener?.onSongLongClick(song)
            // Consuming the long press keeps a click from firing after it.
            true
        }
    }

    private fun attachPreDrawListener(pairHolder: SongPairViewHolder) {
        pairHolder.itemView.viewTreeObserver.addOnPreDrawListener(PreDrawListener(pairHolder))
    }

    interface SongListener {
        fun onFooterClick()
        fun onSongClick(song: LetrasSong)
        fun onSongLongClick(song: LetrasSong)
    }

    class SongPairViewHolder(view: View): RecyclerView.ViewHolder(view) {

        /**
         * Both card views are found by id once, when the row is created, and reused on every bind.
         */
        val firstItem = Item(view.findViewById(R.id.first_item))
        val secondItem = Item(view.findViewById(R.id.second_item))

        data class Item(
            val view: View
        ) {
            val backgroundView: View = view.findViewById(R.id.background_color_view)
            val coverView: ImageContainerView = view.findViewById(R.id.artist_image_view)
            val starView: ImageView = view.findViewById(R.id.star_image_view)
            val titleView: TextView = view.findViewById(R.id.song_name_view)
            val artistView: TextView = view.findViewById(R.id.artist_name_view)
        }
    }

    class PreDrawListener(
        private val holder: SongPairViewHolder
    ) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removes itself first so the check runs only on this row's first draw pass.
            holder.itemView.viewTreeObserver.removeOnPreDrawListener(this)

            return holder.firstItem.apply {
                // If the first title starts above the bottom of its cover, both titles are limited
                // to one line and false cancels this frame so layout runs again with the new line
                // count. The return inside apply leaves onPreDraw itself; otherwise let turns the
                // result into true and drawing proceeds.
                if (titleView.top < coverView.bottom) {
                    holder.firstItem.titleView.setLines(1)
                    holder.firstItem.titleView.maxLines = 1
                    holder.secondItem.titleView.setLines(1)
                    holder.secondItem.titleView.maxLines = 1
                    return false
                }
            }.let {
                true
            }
        }
    }

}
