package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.utillibrary.CustomViews.FilterTextView
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute

/**
 * Adapter for a list of filters that displays FilterTextView's.
 *
 * @param context Context used to inflate the item views.
 * @param filters List of filters to be displayed.
 * @param typeface The typeface to be used by the filter items.
 */
abstract class FilterAdapter(
    context: Context,
    private val filters: MutableList<Filter<*>>,
    private val typeface: Typeface?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Used to set the item heights. */
    var itemHeight: Int? = null

    /**
     * Color map to be used by the [FilterTextView] buttons.
     * Any change to this value will trigger a change to every registered filter and
     * will need to pass through binding before the adapter notify the changes.
     */
    var buttonColors: HashMap<ButtonColorsAttribute, Int>? = null
        set(value) {
            field = value
            // Flag every filter so bindFilter reapplies the new colors on its next bind; the flag
            // is cleared only once a non-null map has been applied.
            filters.forEach { it.needsColorUpdate = true }
            colorVersion++
            notifyDataSetChanged()
        }

    private val inflater = LayoutInflater.from(context)
    /**
     * -1 means no filter is selected.
     */
    private var selectedPosition = -1
    private var removedAlpha = 1f
    private var enabled = true
    private var colorVersion = 0

    companion object {
        private const val TYPE_FILTER = 1
        private const val TYPE_SEPARATOR = 2
    }

    init {
        // Select the first filter at creation; with an empty list no filter is selected.
        setSelection(0)
    }

    /**
     * Set the filter button as selected.
     * The selected filter button will be rendered differently.
     *
     * @param position position to be selected. set -1 to select none.
     */
    fun setSelection(position: Int, view: View? = null) {
        val filterCount = filters.size

        // The old filter is deselected before the new position is checked, so an out-of-range
        // position leaves no filter flagged as selected.
        if (selectedPosition in 0 until filterCount) {
            filters[selectedPosition].isSelected = false
            notifyItemChanged(selectedPosition)
            selectedPosition = -1
        }

        // onSelectionChanged fires only for a position inside the list.
        if (position in 0 until filters.size) {
            filters[position].isSelected = true
            selectedPosition = position
            view?.isSelected = true
            notifyItemChanged(position)
            onSelectionChanged(position)
        }
    }

    /**
     * Adds a filter to the filter list.
     *
     * @param position index at which the filter is inserted.
     * @param filter filter to be added.
     * @param updateSelection whether the added filter becomes the selected one.
     */
    fun addFilter(position: Int, filter: Filter<*>, updateSelection: Boolean) {
        // Only an existing index is accepted: appending at filters.size, or adding to an empty
        // list, does nothing.
        if (position >= 0 && position < filters.size) {
            filters.add(position, filter)
            // Shift the selection so it still points at the same filter, e.g. selected 2 and
            // insert at 1 gives 3, while an insert at 3 leaves it at 2.
            selectedPosition += if (selectedPosition >= position) 1 else 0
            notifyDataSetChanged()

            if (updateSelection) {
                // This runs after the shift, so the previously selected filter is deselected at
                // its new index.
                setSelection(position)
            }
        }
    }

    /** Returns the position of the item on the [filters] list. */
    abstract fun resolveFilterIndex(holder: RecyclerView.ViewHolder, position: Int): Int

    /**
     * Callback to be called when a filter is clicked.
     * If the method have specific behavior to each clicked position, triggered by itself,
     * your adapter should check to see if the clicked position match the selected position.
     *
     * @param v View clicked.
     * @param position Position of the clicked view.
     * @param filter Filter displayed on the clicked [View].
     * @param selected Indicates if the clicked item was previously selected.
     */
    abstract fun onFilterClicked(v: View, position: Int, filter: Filter<*>, selected: Boolean)

    /**
     * Callback to be called when a filter is long clicked.
     *
     * @param holder clicked view holder.
     * @param position Position of the clicked view.
     * @return Return true if the long click was consumed.
     */
    open fun onFilterLongPress(
        holder: RecyclerView.ViewHolder,
        position: Int,
        filter: Filter<*>
    ): Boolean {
        return false
    }

    /**
     * Callback to be called when the selected item changes.
     *
     * @param selectedPos index of the filter on the [filters] list.
     */
    open fun onSelectionChanged(selectedPos: Int) {}

    /**
     * Enable or disable the filter buttons.
     */
    fun setAdapterEnabled(enabled: Boolean) {
        if (this.enabled != enabled) {
            this.enabled = enabled
            notifyDataSetChanged()
        }
    }

    fun select(position: Int) {
        setSelection(position)
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun getItemViewType(position: Int): Int {
        filters[position]
        return TYPE_FILTER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= 0) {
            // The adapter position is mapped to a filter index by the subclass, and the holder is
            // cast, so a SeparatorHolder bound here throws ClassCastException.
            val realPosition = resolveFilterIndex(holder, position)
            val filter = filters[realPosition]
            bindFilter(holder as FilterHolder, position, filter)
        }
    }

    fun bindFilter(
        holder: FilterHolder, position: Int,
        filter: Filter<*>
    ) {
        //update view props from filter
        val view = holder.chip
        view.setFilter(filter)
        view.isRemoved = filter.isRemoved
        view.isEnabled = enabled
        view.isSelected = filter.isSelected
        view.text = if (filter.hasAltLabel()) filter.altLabel() else filter.label()
        view.isLongClickable = true
        // The index is resolved when the click happens, but from the position captured at bind
        // time.
        view.setOnLongClickListener {
            val filterPosition = resolveFilterIndex(holder, position)
            return@setOnLongClickListener onFilterLongPress(holder, filterPosition, filter)
        }
        view.setOnClickListener {
            val filterPosition = resolveFilterIndex(holder, position)

            // A click on the selected filter does not reselect it; the callback gets selected =
            // true instead.
            val isAlreadySelected = filterPosition == selectedPosition
            if (!isAlreadySelected) {
                // Selection is updated before the callback, so selectedPosition already holds the
                // clicked index inside onFilterClicked.
                setSelection(filterPosition, it)
                onFilterClicked(it, filterPosition, filters[filterPosition], false)
            } else {
                onFilterClicked(it, filterPosition, filters[filterPosition], true)
            }
        }

        // A null typeface leaves whatever typeface the recycled view already had.
        if (typeface != null) {
            view.typeface = typeface
        }

        //Update button colors
        if (filter.needsColorUpdate || holder.appliedColorVersion != colorVersion) {
            // If no colors are set, the flag stays true and the update waits for a later bind.
            buttonColors?.let {
                holder.chip.updateColors(it)
                filter.needsColorUpdate = false
                holder.appliedColorVersion = colorVersion
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_FILTER -> {
                val itemView = inflater.inflate(R.layout.filter_item, parent, false)
                // itemHeight is read only when a holder is created; changing it later affects new
                // holders only.
                if (itemHeight != null) {
                    itemView.layoutParams.height = itemHeight!!
                }
                (itemView as FilterTextView).apply {
                    setRemovedAlpha(this@FilterAdapter.removedAlpha)
                }
                // The holder applies the colors current at creation; later changes arrive through
                // needsColorUpdate.
                FilterHolder(
                    itemView,
                    buttonColors
                )
            }
            TYPE_SEPARATOR -> {
                val itemView = inflater.inflate(R.layout.filter_separator, parent, false)
                if (itemHeight != null) {
                    itemView.layoutParams.height = itemHeight!!
                }
                SeparatorHolder(itemView)
            }
            else -> {
                // Any view type other than filter or separator is rejected.
                throw IllegalStateException("Unknown view type")
            }
        }
    }

    class SeparatorHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * FilterItem viewHolder.
     * @param chip The item of the viewHolder.
     * @param buttonColors Map of button colors.
     */
    class FilterHolder(
        val chip: FilterTextView,
        private val buttonColors: HashMap<ButtonColorsAttribute, Int>?
    ) : RecyclerView.ViewHolder(chip) {
        internal var appliedColorVersion = 0

        init {
            buttonColors?.let {
                chip.updateColors(buttonColors)
            }
        }
    }
}
