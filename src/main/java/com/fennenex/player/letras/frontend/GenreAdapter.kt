/*
 * Shows genres as a grid of two cards per row, with an optional title row on top and a spacer row
 * at the bottom whose height the caller sets. The adapter position is mapped to genre indices by
 * treating every middle position as one row, which holds a pair of consecutive genres. setGenres
 * and setHeader refresh the whole list. setMaxCount caps how many genres are shown. Tapping a card
 * goes to the registered OnGenreClickListener.
 */
package com.fennenex.player.letras.frontend

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.models.Genre
import com.fennenex.player.letras.customviews.DefaultListTitleView
import java.text.NumberFormat
import kotlin.math.ceil
import unnamed.ContextColors
import unnamed.TitleViewHolder
import coil.ImageLoader
import coil.request.ImageRequest
import unnamed.SpacerViewHolder
import androidx.core.view.ViewCompat
import android.content.res.ColorStateList

class GenreAdapter(
    context: Context,
    private val imageLoader: ImageLoader,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnGenreClickListener {
        fun onGenreClick(genre: Genre)
    }

    /**
     * One inflated row holds two card layouts, and each is wrapped in its own GenreCardHolder so
     * both can be bound with the same code.
     */
    class GenreRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val leftItem: GenreCardHolder = GenreCardHolder(view.findViewById(R.id.left_item))
        val rightItem: GenreCardHolder = GenreCardHolder(view.findViewById(R.id.right_item))

        class GenreCardHolder(val rootView: View) {
            val backgroundColorView: View = rootView.findViewById(R.id.background_color_view)
            val iconBackgroundView: View = rootView.findViewById(R.id.icon_background_view)
            val iconView: ImageView = rootView.findViewById(R.id.icon_view)
            val nameView: TextView = rootView.findViewById(R.id.name_view)
            val artistCountView: TextView = rootView.findViewById(R.id.artist_count_view)
        }
    }

    private val genres: MutableList<Genre> = mutableListOf()
    /**
     * The formatter is built once from the first configured locale, so artist counts use that
     * locale's digit grouping (for example 1234 becomes "1,234" in English).
     */
    private val numberFormat: NumberFormat = NumberFormat.getNumberInstance(
        context.resources.configuration.locales[0],
    )

    private var subtitle: String = ""
    /**
     * Null means no cap; a value limits how many genres from the list are laid out.
     */
    private var maxCount: Int? = null
    private var listener: OnGenreClickListener? = null
    private var hasHeader = false
    /**
     * Pixel height given to the trailing spacer row, applied when that row is bound.
     */
    private var footerHeight: Int = 0

    private fun dispatchGenreClick(genre: Genre, view: View) {
        listener?.onGenreClick(genre)
    }

    private fun bindGenreCard(holder: GenreRowHolder.GenreCardHolder, genre: Genre) {
        val context = holder.rootView.context
        // The name and count text switch to the theme text colour when
        // Settings.isAcademyAvailable() is true, while the backgrounds below always keep the genre
        // colour.
        val color = if (Settings.isAcademyAvailable()) {
            ContextColors.getColor(context, R.color.color_text)
        } else {
            genre.primaryColor
        }

        holder.nameView.text = genre.label
        holder.nameView.setTextColor(color)

        // The plural form is chosen from the raw artistCount, and the locale-formatted number is
        // filled into the string.
        holder.artistCountView.text = context.resources.getQuantityString(
            R.plurals.artist_count_str,
            genre.artistCount,
            numberFormat.format(genre.artistCount),
        )
        holder.artistCountView.setTextColor(color)

        ViewCompat.setBackgroundTintList(holder.iconBackgroundView, ColorStateList.valueOf(genre.primaryColor))
        ViewCompat.setBackgroundTintList(holder.backgroundColorView, ColorStateList.valueOf(genre.primaryColor))

        // Coil shows the placeholder until the icon loads into this card's image view.
        val request = ImageRequest.Builder(context)
            .data(genre.icon)
            .placeholder(R.drawable.ic_placeholder_momentos)
            .target(holder.iconView)
            .build()
        imageLoader.enqueue(request)

        // The listener is set again on every bind, so a recycled card reports the genre it
        // currently shows.
        holder.rootView.setOnClickListener { dispatchGenreClick(genre, it) }
    }

    private fun bindHeader(holder: TitleViewHolder) {
        holder.titleView.text = subtitle
    }

    /**
     * For example, 7 genres with maxCount 4 gives 4, and with a null maxCount gives 7.
     */
    private fun getVisibleCount(): Int = genres.size.coerceAtMost(maxCount ?: Int.MAX_VALUE)

    fun setFooterHeight(height: Int) {
        // Skipping an unchanged height avoids rebinding the spacer row for nothing.
        if (height == footerHeight) return

        footerHeight = height
        // The spacer is always the last position, so only that row is rebound.
        notifyItemChanged(itemCount - 1)
    }

    fun setGenres(genres: List<Genre>) {
        this.genres.clear()
        this.genres.addAll(genres)

        notifyDataSetChanged()
    }

    fun setListener(listener: OnGenreClickListener?) {
        this.listener = listener
    }

    /**
     * No refresh is triggered here, so the new cap shows up at the next setGenres or setHeader
     * call.
     */
    fun setMaxCount(maxCount: Int?) {
        this.maxCount = maxCount
    }

    fun setHeader(hasHeader: Boolean, subtitle: String?) {
        this.hasHeader = hasHeader
        this.subtitle = subtitle.orEmpty()

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Rows are rounded up, so 5 visible genres make 3 rows and the last row holds one card.
        var spans = ceil(getVisibleCount() / 2f)
            .toInt()
        // With no visible genres the header and spacer are dropped too, and the list is empty.
        if (spans == 0) return 0

        // one row per 2 items, plus the optional header and the footer
        return spans + (if (hasHeader) 1 else 0) + 1
    }

    /**
     * Type 1 is the header, 3 is the spacer, and 2 is a genre row; the header check comes first,
     * so position 0 is the header whenever one is enabled.
     */
    override fun getItemViewType(position: Int): Int = when {
        hasHeader && position == 0 -> 1
        position == itemCount - 1 -> 3
        else -> 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> bindHeader(holder as TitleViewHolder)
            2 -> {
                val row = holder as GenreRowHolder
                // The header offset is removed before doubling: with a header, position 2 maps to
                // genres 2 and 3.
                val index = (position - if (hasHeader) 1 else 0) * 2
                val rightIndex = index + 1

                bindGenreCard(row.leftItem, genres[index])

                // The right index is checked against the visible count, not the list size, so
                // maxCount also hides an odd trailing card.
                if (rightIndex < getVisibleCount()) {
                    bindGenreCard(row.rightItem, genres[rightIndex])
                    row.rightItem.rootView.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the empty slot's space, so a lone left card stays half
                    // width.
                    row.rightItem.rootView.visibility = View.INVISIBLE
                }
            }
            3 -> bindSpacer(holder as SpacerViewHolder)
        }
    }

    private fun bindSpacer(holder: SpacerViewHolder) {
        // The height is written straight into the existing layout params, so it takes effect on
        // the next layout pass.
        holder.itemView.layoutParams.height = footerHeight
        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> TitleViewHolder(DefaultListTitleView(parent.context))
            2 -> GenreRowHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.genre_cards_row, parent, false),
            )
            3 -> SpacerViewHolder(parent.context)
            else -> throw RuntimeException("Unknown viewType: $viewType")
        }
    }
}
