/*
 * RecyclerView adapter showing at most one row: a horizontally scrolling ChipGroup with an ALL
 * chip followed by one chip per filter item. The row exists only when there are two or more items
 * and the adapter is not expanded. The items and expanded setters turn changes in that count into
 * insert, remove or change notifications. Binding rebuilds the chips when their number no longer
 * matches items plus one, refreshes their texts, and scrolls to the selected chip after a delay.
 * Clicks track the checked chip id and report either the chosen FilterItem or a cleared selection
 * to the listener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class ChipFilterAdapter : RecyclerView.Adapter<ChipFilterAdapter.ChipViewHolder>() {

    companion object {
        private val TAG = ChipFilterAdapter::class.java.simpleName
        private const val CHIP_ALL = 9999 // no real item will use this positive id
    }

    var selectedName: String? = null
    /**
     * Holds a chip view id, not an item index; item chips get ids 1..n in rebuildChips.
     */
    private var selectedChipId: Int = CHIP_ALL
    var listener: FilterListener? = null

    var items: List<FilterItem<*>> = emptyList()
        set(value) {
            val oldCount = itemCount
            field = value
            val newCount = itemCount
            // The count is only ever 0 or 1; e.g. items going from 1 to 3 entries moves it from 0
            // to 1 and inserts the row, while going from 3 to 5 keeps it at 1 and just rebinds.
            if (oldCount == 0 && newCount == 1) {
                notifyItemInserted(0)
            } else if (oldCount == 1 && newCount == 0) {
                notifyItemRemoved(0)
            } else if (newCount >= 1) {
                notifyItemChanged(0)
            }
        }

    var expanded = false
        set(value) {
            if (field != value) {
                field = value
                // With fewer than two items the row is hidden in both states, so the count is
                // unchanged and no notification is sent.
                if (items.size <= 1) return
                if (value) {
                    notifyItemRemoved(0)
                } else {
                    notifyItemInserted(0)
                }
            }
        }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val chipGroup = holder.chipGroup
        // Expects the ALL chip plus one chip per item, e.g. 4 children for 3 items.
        if (chipGroup.childCount != items.size + 1) { // recreate chips
            rebuildChips(chipGroup)
        }

        // update chip texts from [items]
        updateChips(chipGroup)
        scrollToSelected(chipGroup, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_chip_filter, parent, false)
        val viewHolder = ChipViewHolder(view)
        rebuildChips(viewHolder.chipGroup) // create chips once
        return viewHolder
    }

    private fun rebuildChips(chipGroup: ChipGroup) {
        // The check is cleared before the chips are removed; selectedChipId is checked again at
        // the end once the new chips exist.
        chipGroup.clearCheck()
        chipGroup.removeAllViews()
        val context = chipGroup.context
        val radius =
            context.resources.getDimensionPixelSize(R.dimen.chip_corner_radius).toFloat()

        // create ALL chip
        createChip(CHIP_ALL, context).apply {
            chipGroup.addView(this)
            shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(radius)
                .build()
            setOnClickListener { onAllChipClicked(it) }
        }

        // create chips for items
        val range: List<Int> = items.size.let {
            when (it) {
                0 -> emptyList()
                1 -> listOf(1)
                else -> (1..it).toList()
            }
        }
        if (items.size > 0) {
            createChips(range, context) { i, chip ->
                chipGroup.addView(chip)
                chip.shapeAppearanceModel = chip.shapeAppearanceModel.toBuilder()
                    .setAllCornerSizes(radius).build()
                // The cast expects every item to wrap an ActiveLanguagesListQuery.Language; a name
                // equal to selectedName moves the selection onto this chip's id.
                items[i].run {
                    val name = (item as ActiveLanguagesListQuery.Language).fragments.languageFragment.name
                    val code = item.fragments.languageFragment.code
                    if (selectedName == name) {
                        selectedChipId = chip.id
                    }
                }
                // The index comes from mapIndexed over range, so it matches the item's position in
                // items.
                chip.setOnClickListener { onChipClicked(i, it) }
            }
        }
        // If no name matched, selectedChipId keeps its previous value, CHIP_ALL initially.
        chipGroup.check(selectedChipId)
    }

    private fun updateChips(chipGroup: ChipGroup) {
        // the ALL chip has no item, so only item chips advance the index
        var i = 0
        for (view in chipGroup.children) {
            val chip = view as Chip
            when {
                chip.id == CHIP_ALL -> setChipTextRes(chip, R.string.filter_all)
                else -> setChipItemText(chip, items[i++])
            }
        }
    }

    private fun scrollToSelected(chipGroup: ChipGroup, holder: ChipViewHolder) {
        val chip =
            chipGroup.children.firstOrNull { it.id == selectedChipId }
        if (chip != null) {
            with(holder) {
                // The scroll is posted to run 100 ms later on the scroll view, not during binding.
                scrollView.postDelayed({
                    scrollChipIntoView(scrollView, chip)
                }, 100)
            }
        }
    }

    private fun scrollChipIntoView(horizontalScrollView: HorizontalScrollView, chip: View) {
        // Aligns the chip's left edge, minus its left padding, with the start of the scroll
        // viewport.
        horizontalScrollView.smoothScrollTo(chip.left - chip.paddingLeft, chip.top)
    }

    private fun onAllChipClicked(view: View) {
        // Clicking ALL while it is already selected doesn't notify the listener again.
        if (selectedChipId != CHIP_ALL) {
            selectedChipId = CHIP_ALL
            listener?.onSelectionCleared()
        }
    }

    private fun onChipClicked(i: Int, view: View) {
        // Re-clicking the chip that is already selected sends no second accept.
        if (selectedChipId != view.id) {
            selectedChipId = view.id
            listener?.accept(items[i])
        }
    }

    private fun setChipTextRes(chi: Chip, @StringRes id: Int) {
        chi.setText(id)
    }

    private fun setChipItemText(chip: Chip, item: FilterItem<*>) {
        chip.text = item.name.toDisplayName()
    }

    private fun createChip(id: Int, context: Context): Chip {
        return Chip(context).apply {
            this.id = id
            setTextAppearance(R.style.ChipTextAppearance)
        }
    }

    private fun createChips(
        range: List<Int>,
        context: Context,
        action: (i: Int, chip: Chip) -> Unit
    ): List<Chip> =
        range.mapIndexed { i, id ->
            createChip(
                id,
                context
            ).also { chip -> action(i, chip) }
        }

    data class FilterItem<ITEM>(val name: String, val item: ITEM)

    interface FilterListener : ItemConsumer<FilterItem<*>> {
        fun onSelectionCleared()
    }

    fun expand() {
        expanded = true
    }

    fun collapse() {
        expanded = false
    }

    override fun getItemCount(): Int {
        // E.g. 1 item gives 0, 2 items collapsed give 1, and 2 items expanded give 0.
        if (items.size <= 1 || expanded) {
            return 0
        }
        return 1
    }

    override fun getItemId(position: Int): Long {
        // The single row's id follows the hash of the items list, so new list contents give a new
        // id.
        return items.hashCode().toLong()
    }

    class ChipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chipGroup: ChipGroup = itemView.findViewById(R.id.chip_group)
        val scrollView: HorizontalScrollView = itemView.findViewById(R.id.chip_horizontal_scroll_view)
    }

}
