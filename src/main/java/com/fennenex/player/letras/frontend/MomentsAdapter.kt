/*
 * Lays out moments two per row in a RecyclerView, between an optional header row and an optional
 * footer button row, followed by a bottom spacer. setMoments copies the list and shuffles it if
 * asked; maxItems caps how many are shown. The capped number, momentCount, is what both
 * getItemCount and the row binding rely on. Each row binds a left cell and, when there is a second
 * moment, a right cell, loading the background and icon images through the supplied Coil
 * ImageLoader. A click on a moment passes it to the listener together with the full list.
 */
package com.fennenex.player.letras.frontend

import coil.transform.RoundedCornersTransformation

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.api.objs.Moment
import com.fennenex.player.letras.customviews.DefaultListTitleView
import unnamed.ButtonViewHolder
import unnamed.ContextColors
import coil.ImageLoader
import coil.request.ImageRequest
import unnamed.DefaultListExpanderButton
import unnamed.SpacerViewHolder
import unnamed.TitleViewHolder
import kotlin.math.min

class MomentsAdapter(private val imageLoader: ImageLoader) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface MomentsListener {
        fun onMoreClick()
        fun onMomentClick(moment: Moment, moments: ArrayList<Moment>)
    }

    private val moments = ArrayList<Moment>()
    var listener: MomentsListener? = null
        set(value) {
            field = value
        }

    /**
     * Read only inside setMoments, so a change takes effect on the next list that is set.
     */
    var shuffle = false

    // -1 shows every moment
    var maxItems = 6
        set(value) {
            // Returns early so that an unchanged value does not trigger a full rebind.
            if (field == value) return

            field = value
            notifyDataSetChanged()
        }

    var hasFooter = false
    var hasHeader = false
    var spacerHeight = 0
        set(value) {
            if (value == field) return

            field = value
            // The spacer is always the last row, so only that row is rebound.
            notifyItemChanged(itemCount - 1)
        }

    var headerText = ""
    var footerText = ""

    private fun bindMoment(cell: MomentRowViewHolder.MomentCellViewHolder, position: Int) {
        val context = cell.root.context

        val moment = moments[position]
        cell.text.text = moment.name

        // The card background, tinted with MULTIPLY against the moment color, is shown until the
        // image loads.
        val bgPlaceholder = ContextColors.getDrawable(context, R.drawable.default_rounded_card_background)!!
        bgPlaceholder.setColorFilter(ContextColors.getColor(context, R.color.moment_default_background_color), PorterDuff.Mode.MULTIPLY)
        val imageRadius = context.resources.getDimensionPixelSize(R.dimen.image_corner_radius_2_1).toFloat()

        // The image is cropped to rounded corners of the dimension radius and cross-fades into the
        // cell's background view.
        val bgRequest = ImageRequest.Builder(context)
            .data(moment.image)
            .placeholder(bgPlaceholder)
            .transformations(RoundedCornersTransformation(imageRadius))
            .target(cell.background)
            .crossfade(true)
            .build()
        // Coil loads the image asynchronously and delivers the result to the target view.
        imageLoader.enqueue(bgRequest)

        val iconRequest = ImageRequest.Builder(context)
            .data(moment.iconPNG)
            .placeholder(R.drawable.ic_placeholder_momentos)
            .target(cell.icon)
            .crossfade(true)
            .build()
        imageLoader.enqueue(iconRequest)

        cell.root.setOnClickListener {
            // The listener receives the whole list, including moments beyond maxItems that are not
            // shown.
            listener?.onMomentClick(moment, moments)
        }
    }

    /**
     * For example, 9 moments with maxItems 6 gives 6, and with maxItems -1 gives 9.
     */
    private val momentCount: Int
        get() = if (maxItems != -1) min(moments.size, maxItems) else moments.size

    fun setFooter(hasFooter: Boolean, footerText: String?): Unit {
        this.hasFooter = hasFooter
        this.footerText = footerText ?: ""
        notifyDataSetChanged()
    }

    fun setHeader(hasHeader: Boolean, headerText: String?) {
        this.hasHeader = hasHeader
        this.headerText = headerText ?: ""
        notifyDataSetChanged()
    }

    fun setMoments(list: List<Moment>?) {
        moments.clear()
        if (list != null) {
            moments.addAll(list)
            // Shuffled once when set, so later rebinds keep the same order.
            if (shuffle) moments.shuffle()
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Two moments per row, plus optional header and footer and the bottom spacer
        val result = (momentCount + 1) / 2
        // With no moments nothing is shown, including header, footer and spacer.
        if (result == 0) return 0
        // For example, 5 shown moments make 3 rows; with a header and a footer that is 3 + 1 + 1 +
        // 1 = 6.
        return result + (if (hasHeader) 1 else 0) + (if (hasFooter) 1 else 0) + 1
    }

    // 1: header, 2: row of moments, 3: footer button, 4: bottom spacer
    override fun getItemViewType(position: Int): Int {
        // With no header or footer, 3 moment rows occupy positions 0 to 2 and the spacer is at 3.
        return when {
            hasHeader && position == 0 -> 1
            hasFooter && position == itemCount - 2 -> 3
            position == itemCount - 1 -> 4
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                // These casts are unchecked, so a holder of the wrong type throws
                // ClassCastException.
                val titleHolder = holder as TitleViewHolder
                titleHolder.titleView.text = headerText
            }

            2 -> {
                val rowHolder = holder as MomentRowViewHolder
                // Row index after the header, times two, gives the left moment; with a header,
                // position 3 is row 2, which shows moments 4 and 5.
                val itemIndex = (position - (if (hasHeader) 1 else 0)) * 2
                val secondIndex = itemIndex + 1
                bindMoment(rowHolder.leftItem, itemIndex)
                // With an odd count the last row has no right moment, so that cell is made
                // INVISIBLE, which keeps its space in the layout.
                if (secondIndex < momentCount) {
                    bindMoment(rowHolder.rightItem, secondIndex)
                    rowHolder.rightItem.root.visibility = View.VISIBLE
                } else {
                    rowHolder.rightItem.root.visibility = View.INVISIBLE
                }
            }

            3 -> {
                val buttonHolder = holder as ButtonViewHolder
                buttonHolder.button.setButtonText(footerText)
                buttonHolder.itemView.setOnClickListener {
                    listener?.onMoreClick()
                }
            }

            4 -> {
                holder.itemView.layoutParams.height = spacerHeight
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            }

            else -> throw RuntimeException("Unknown viewType: ${getItemViewType(position)}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            val view = DefaultListTitleView(parent.context)
            TitleViewHolder(view)
        }

        2 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.moment_cards_row, parent, false)
            MomentRowViewHolder(view)
        }

        3 -> {
            // The footer here is a DefaultListExpanderButton, and no margins are applied to it.
            val button = DefaultListExpanderButton(parent.context)
            ButtonViewHolder(button)
        }

        4 -> {
            val spacer = SpacerViewHolder(parent.context)
            spacer
        }

        else -> throw RuntimeException("Unknown viewType: $viewType")
    }

    /**
     * Holds one row's two cells, found by id in moment_cards_row; each cell looks up its own
     * background, icon and text views.
     */
    class MomentRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val leftItem = MomentCellViewHolder(itemView.findViewById(R.id.left_item))
        val rightItem = MomentCellViewHolder(itemView.findViewById(R.id.right_item))

        class MomentCellViewHolder(val root: View) {
            val background: ImageView = root.findViewById(R.id.background_view)
            val icon: ImageView = root.findViewById(R.id.icon_view)
            val text: TextView = root.findViewById(R.id.text_view)
        }
    }
}
