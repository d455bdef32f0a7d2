/*
 * Base adapter for one search results section: an optional title row, the items, and one footer
 * row that is either blank spacing or a see-more button. updateResults stores the query and a copy
 * of the data cut to maxVisibleItems, and records whether anything was cut. getItemCount and
 * getItemViewType derive every row from items, showHeader and that flag. Subclasses supply only
 * the item holder and its binding, reading query for highlighting, and clicks go to listener.
 */
package com.fennenex.player.letras.frontend.searchadapter.subadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import kotlin.math.max
import unnamed.DefaultListExpanderButton
import unnamed.ExpandButtonViewHolder
import unnamed.SearchableItem
import unnamed.SpacingViewHolder
import unnamed.TitleViewHolder

abstract class SubsectionAdapter<VH : RecyclerView.ViewHolder>(
    val title: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ExpandButtonVisibility {
        ALWAYS_VISIBLE,
        NEVER_VISIBLE,
        WHEN_DATA_WAS_CROPPED
    }

    interface SubsectionListener {
        fun onSeeMoreClick()
        fun onItemClick(item: SearchableItem, position: Int)
    }

    /**
     * Null means no limit. A change refreshes the list but does not re-cut items; the new limit
     * applies from the next updateResults call.
     */
    var maxVisibleItems: Int? = null
        set(value) {
            if (value == field) return
            field = value
            notifyDataSetChanged()
        }

    var listener: SubsectionListener? = null

    var query: String = ""

    val items = ArrayList<SearchableItem>()

    var showHeader = true
    var showTitleAction = true

    /**
     * Only the footer row depends on this value, so only that position is refreshed.
     */
    var expandButtonVisibility: ExpandButtonVisibility = ExpandButtonVisibility.WHEN_DATA_WAS_CROPPED
        set(value) {
            if (value == field) return
            field = value
            notifyItemChanged(getContentCount())
        }

    /**
     * Set by updateResults when the data was longer than maxVisibleItems; read only under
     * WHEN_DATA_WAS_CROPPED.
     */
    private var dataCropped = false

    /**
     * Returns the footer's position, which is the last row index, or 0 when the section is empty.
     * With a header and 3 items there are 5 rows, so this gives 4.
     */
    fun getContentCount() = max(0, itemCount - 1)

    override fun getItemCount(): Int {
        val contentCount = items.size

        // An empty section shows nothing, not even its header or footer.
        if (contentCount <= 0) return 0

        // header + contentCount + footer
        var count = 0

        if (showHeader) {
            count++
        }

        count += contentCount

        // footer
        count++

        return count
    }

    // 0 = title, 1 = item, 2 = spacing, 3 = expand button
    override fun getItemViewType(position: Int): Int {
        val expandButtonVisible = when (expandButtonVisibility) {
            ExpandButtonVisibility.ALWAYS_VISIBLE -> true
            ExpandButtonVisibility.NEVER_VISIBLE -> false
            ExpandButtonVisibility.WHEN_DATA_WAS_CROPPED -> dataCropped
        }

        // The header is tested first, so position 0 is the title whenever showHeader is on. The
        // last row is always the footer, never an item.
        return when {
            showHeader && position == 0 -> {
                0
            }
            position == itemCount - 1 -> {
                if (expandButtonVisible) 3 else 2
            }
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            0 -> bindTitle(holder as TitleViewHolder, position)
            1 -> bindItem(holder, position)
            2 -> bindSpacing(holder as SpacingViewHolder, position)
            3 -> bindExpandButton(holder as ExpandButtonViewHolder, position)
            else -> throw RuntimeException("ViewType not supported: $viewType")
        }
    }

    private fun bindSpacing(holder: SpacingViewHolder, position: Int) {

    }

    private fun bindExpandButton(holder: ExpandButtonViewHolder, position: Int) =
        holder.itemView.context.run {
            // The cast holds because createExpandButtonHolder always builds a
            // DefaultListExpanderButton as the holder's view.
            val expandButton = holder.expandButton as DefaultListExpanderButton
            expandButton.setButtonText(getString(R.string.see_more_results_for, title.lowercase()))
            expandButton.setMargin(R.dimen.margin_16)
            holder.itemView.setOnClickListener { onExpandClick(it) }
        }

    private fun onExpandClick(view: View) {
        listener?.onSeeMoreClick()
    }

    protected fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // Adapter positions include the header row, so with a header, position 1 maps to items[0].
        // The listener still receives the unshifted adapter position.
        val positionWithoutHeader = if (showHeader) position - 1 else position

        val item = items.get(positionWithoutHeader)

        // createItemHolder makes every type-1 holder, so the unchecked cast to VH holds here.
        bindItemContent(holder as VH, item)

        holder.itemView.setOnClickListener { onItemClick(item, position, it) }
    }

    private fun onItemClick(item: SearchableItem, position: Int, view: View) {
        listener?.onItemClick(item, position)
    }

    protected abstract fun bindItemContent(holder: VH, item: SearchableItem)

    private fun bindTitle(holder: TitleViewHolder, position: Int) = holder.run {
        titleView.text = title
        titleAction.visibility = if (showTitleAction) View.VISIBLE else View.GONE
    }

    protected abstract fun createItemHolder(parent: ViewGroup): VH

    private fun createSpacingHolder(parent: ViewGroup): SpacingViewHolder {
        val viewHolder = SpacingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.search_spacing_holder, parent, false)
        )
        return viewHolder
    }

    private fun createExpandButtonHolder(parent: ViewGroup): ExpandButtonViewHolder {
        val expandButton = DefaultListExpanderButton(parent.context)
        val viewHolder = ExpandButtonViewHolder(expandButton)
        return viewHolder
    }

    private fun createTitleHolder(parent: ViewGroup): TitleViewHolder {
        val viewHolder = TitleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.search_subsection_title_item, parent, false)
        )
        return viewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> createTitleHolder(parent)
            1 -> createItemHolder(parent)
            2 -> createSpacingHolder(parent)
            3 -> createExpandButtonHolder(parent)
            else -> throw RuntimeException("ViewType not supported: $viewType")
        }
    }

    fun updateResults(query: String, data: List<SearchableItem>) {
        // Stored before the refresh so the rebound rows highlight the new query.
        this.query = query

        val maxVisibleItems = this.maxVisibleItems

        // Example: a limit of 3 with 5 results keeps 3 items and sets dataCropped, so under
        // WHEN_DATA_WAS_CROPPED the footer becomes the see-more button. A limit of 5 with 3
        // results keeps all 3 and clears the flag.
        val itemCount = if (maxVisibleItems != null) {
            if (maxVisibleItems < data.size) {
                dataCropped = true
                maxVisibleItems
            } else {
                dataCropped = false
                data.size
            }
        } else {
            dataCropped = false
            data.size
        }

        this.items.clear()
        this.items.addAll(data.take(itemCount))
        notifyDataSetChanged()
    }

    companion object
}
