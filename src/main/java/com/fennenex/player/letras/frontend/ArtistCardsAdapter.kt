/*
 * Shows artists as cards, two per row, with an optional title row first, an optional show-all
 * button second to last, and a trailing spacer row. The spacer and the other extra rows appear
 * only when at least one artist is shown. Setters store configuration and notify the RecyclerView.
 * getItemCount turns currentArtistCount into rows and getItemViewType maps positions to row kinds.
 * onBindViewHolder turns a row index into two list indices. Shuffling happens only inside
 * setArtists, so setShuffle must come first to have any effect.
 */
package com.fennenex.player.letras.frontend

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.DefaultListTitleView
import com.fennenex.player.letras.customviews.ImageContainerView
import kotlin.math.ceil
import kotlin.math.min
import unnamed.Artist2
import unnamed.ButtonViewHolder
import unnamed.ColorMath
import unnamed.CompoundColorPalette
import unnamed.DefaultListExpanderButton
import unnamed.SpacerViewHolder
import unnamed.TitleViewHolder

class ArtistCardsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TITLE_VIEW_TYPE = 1
        private const val ARTIST_VIEW_TYPE = 2
        private const val BUTTON_VIEW_TYPE = 3
        private const val SPACER_VIEW_TYPE = 4
    }

    interface ArtistCardsListener {
        fun onArtistClick(artist: Artist2)
        fun onArtistLongClick(artist: Artist2)
        fun onShowAll()
    }

    var listener: ArtistCardsListener? = null

    private var shuffleEnabled = false
    private var hasTitle = false
    private var title = ""
    private var hasButton = false
    private var buttonText = ""
    private var backgroundColor: Int? = null
    /**
     * Used only as the trailing spacer row's height, not as a card height.
     */
    private var cardHeight = 0

    /**
     * A limit of -1 means no cap; 7 artists with limit 4 gives 4.
     */
    private val currentArtistCount: Int
        get() {
            return if (artistLimit != -1) min(artists.size, artistLimit) else artists.size
        }

    private val artists = ArrayList<Artist2>()
    private var artistLimit = -1

    fun setCardHeight(height: Int) {
        if (height == cardHeight) return
        cardHeight = height

        // The spacer is always the last row, so only that row is rebound.
        notifyItemChanged(itemCount - 1)
    }

    fun setArtistLimit(limit: Int) {
        if (artistLimit == limit) return

        artistLimit = limit
        // A new limit can change the row count, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    fun setButton(hasButton: Boolean, text: String?) {
        this.hasButton = hasButton
        this.buttonText = text ?: ""

        notifyDataSetChanged()
    }

    fun setTitle(hasTitle: Boolean, title: String?) {
        this.hasTitle = hasTitle
        this.title = title ?: ""

        notifyDataSetChanged()
    }

    fun setShuffle(shuffle: Boolean) {
        // No notify here; the flag only affects the next setArtists call.
        shuffleEnabled = shuffle
    }

    fun setBackgroundColor(backgroundColor: Int?) {
        this.backgroundColor = backgroundColor

        // Only the title row at position 0 uses this color, and binding applies it only when it is
        // non-null.
        if (backgroundColor != null && hasTitle) {
            notifyItemChanged(0)
        }
    }

    fun setArtists(artists: List<Artist2>?) {
        this.artists.clear()
        if (artists != null) {
            this.artists.addAll(artists)
            // The cap from artistLimit applies after shuffling, so a limited list shows a shuffled
            // subset.
            if (shuffleEnabled) this.artists.shuffle()
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val artistCount = currentArtistCount
        // Two artists per row, rounded up: 5 artists give 3 rows. With no artists the method
        // returns 0, so the title, button and spacer are hidden too.
        val artistRowsCount = ceil(artistCount / 2f).toInt()
        if (artistRowsCount == 0) return 0

        var itemCount = artistRowsCount
        if (hasTitle) itemCount++
        if (hasButton) itemCount++

        // Trailing spacer row
        itemCount++

        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        // Checks run in this order. With a title, a button and 5 artists, itemCount is 6: position
        // 0 is the title, 1 to 3 are artist rows, 4 is the button and 5 is the spacer.
        return if (hasTitle && position == 0) TITLE_VIEW_TYPE
        else if (hasButton && position == itemCount - 2) BUTTON_VIEW_TYPE
        else if (position == itemCount - 1) SPACER_VIEW_TYPE
        else ARTIST_VIEW_TYPE

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            TITLE_VIEW_TYPE -> {
                // Bind title
                val viewHolder = holder as TitleViewHolder
                viewHolder.titleView.text = this.title
                backgroundColor?.let { viewHolder.itemView.setBackgroundColor(it) }
            }
            ARTIST_VIEW_TYPE -> {
                val viewHolder = holder as ArtistCardsViewHolder

                // Only the title shifts artist rows; the button comes after them.
                val adjustedPosition = if (hasTitle) position - 1 else position

                // Row index 2 binds artists 4 and 5.
                val firstArtistPosition = adjustedPosition * 2
                val secondArtistPosition = firstArtistPosition + 1

                bindArtist(viewHolder, artists[firstArtistPosition], true, firstArtistPosition)

                // The check uses currentArtistCount, not artists.size, so with a limit an odd last
                // slot stays empty. INVISIBLE, unlike GONE, keeps the slot's space in the row
                // layout.
                if (secondArtistPosition < currentArtistCount) {
                    bindArtist(viewHolder, artists[secondArtistPosition], false, secondArtistPosition)
                    viewHolder.secondArtist.rootView.visibility = View.VISIBLE
                } else {
                    viewHolder.secondArtist.rootView.visibility = View.INVISIBLE
                }
            }
            BUTTON_VIEW_TYPE -> {
                // bind the button
                val viewHolder = holder as ButtonViewHolder
                viewHolder.button.setButtonText(buttonText)
                // The listener is read at click time, so a later replacement takes effect without
                // a rebind.
                viewHolder.itemView.setOnClickListener { listener?.onShowAll() }
            }
            SPACER_VIEW_TYPE -> {
                // Height comes from setCardHeight; 0 until it is called.
                holder.itemView.layoutParams.height = cardHeight
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * position is the artist's list index, and the first matching modulo wins. Indices 0, 4 and 8
     * get pattern 1; 3, 6 and 9 get pattern 2; 2 and 10 get pattern 3; 1, 5 and 7 get pattern 4.
     */
    private fun bindArtist(viewHolder: ArtistCardsViewHolder, artist: Artist2, firstArtist: Boolean, position: Int) {
        val artistHolder = if (firstArtist) viewHolder.firstArtist else viewHolder.secondArtist
        val backgroundImageResId = when {
            position%4 == 0 -> R.drawable.pattern_top_artistas_constelacoes_1
            position%3 == 0 -> R.drawable.pattern_top_artistas_constelacoes_2
            position%2 == 0 -> R.drawable.pattern_top_artistas_constelacoes_3
            else -> R.drawable.pattern_top_artistas_constelacoes_4
        }
        artistHolder.detailsImageView.setImageResource(backgroundImageResId)

        val photo = artist.image
        val compoundColorPalette = photo?.color
        // Falls back to the default palette color when the artist has no image or no palette.
        val color = compoundColorPalette?.color ?: CompoundColorPalette.defaultColorValue
        val darkerColor = ColorMath.darken(color, 0.1f)

        // MULTIPLY tints the card's background drawable with the artist color.
        artistHolder.backgroundColorView.background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        artistHolder.imageView.loadUrl(photo?.imageUrl)
        // The image view's background is set 0.1 darker than the card color.
        artistHolder.imageView.setBackgroundColor(darkerColor)

        artistHolder.nameView.text = artist.getName()

        artistHolder.rootView.setOnClickListener {
            listener?.onArtistClick(artist)
        }

        artistHolder.rootView.setOnLongClickListener {
            listener?.onArtistLongClick(artist)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ctx = parent.context
        return when(viewType) {
            ARTIST_VIEW_TYPE -> {
                val itemView = LayoutInflater.from(ctx).inflate(R.layout.artist_cards_row, parent, false)
                ArtistCardsViewHolder(itemView)
            }
            TITLE_VIEW_TYPE -> {
                val itemView = DefaultListTitleView(ctx)
                TitleViewHolder(itemView)
            }
            BUTTON_VIEW_TYPE -> {
                val buttonView = DefaultListExpanderButton(ctx)
                ButtonViewHolder(buttonView)
            }
            SPACER_VIEW_TYPE -> {
                SpacerViewHolder(ctx)
            }
            else -> throw RuntimeException("Unknown viewType: $viewType")
        }
    }

    /**
     * One row view holding the two card slots found by the first_artist and second_artist ids.
     */
    class ArtistCardsViewHolder(view: View): RecyclerView.ViewHolder(view) {

        val firstArtist = ArtistCardHolder(view.findViewById(R.id.first_artist))
        val secondArtist = ArtistCardHolder(view.findViewById(R.id.second_artist))

        class ArtistCardHolder(view: View) {
            val rootView = view
            val backgroundColorView: View = view.findViewById(R.id.background_color_view)
            val imageView: ImageContainerView = view.findViewById(R.id.artist_image_view)
            val nameView: TextView = view.findViewById(R.id.artist_name_view)
            val detailsImageView: ImageView = view.findViewById(R.id.details_image_view)
        }
    }
}
