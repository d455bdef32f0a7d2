package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip

/**
 * The genre filter's chips, one of them selected. A tap on a genre, on all genres or on my genres
 * selects its chip and tells the listener; a tap on "more genres" only asks for the genre list.
 */
class GenresFilterAdapter(
    private val context: Context,
    private val filters: MutableList<FilterItem<*>>,
    selected: FilterItem<*>?,
) : RecyclerView.Adapter<GenresFilterAdapter.ChipHolder>() {

    interface Listener {
        fun onAllGenresClick()
        fun onGenreClick(view: View, item: FilterItem<*>, position: Int)
        fun onMyGenresClick()
        fun onMoreGenresClick()
    }

    class ChipHolder(val chip: Chip) : RecyclerView.ViewHolder(chip)

    private var listener: Listener? = null
    private var selectedPosition = selected?.let { filters.indexOf(it) }?.takeIf { it >= 0 } ?: 0
    private var itemsEnabled = true

    /** 0: one chip is always selected. */
    var mode = 0

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    /** Selects [item] at [position]; with [notifyListener] the listener hears of it as of a tap. */
    fun selectItem(view: View?, position: Int, item: FilterItem<*>, notifyListener: Boolean) {
        if (item !is LoadMoreFilter) setSelectedPosition(position)
        if (!notifyListener) return
        when (item) {
            is AllGenresFilter -> listener?.onAllGenresClick()
            is MyGenresFilter -> listener?.onMyGenresClick()
            is LoadMoreFilter -> listener?.onMoreGenresClick()
            else -> listener?.onGenreClick(view ?: View(context), item, position)
        }
    }

    /** Selects [filter] where it is; returns its position, or -1 when it is not there. */
    fun selectFilter(filter: FilterItem<*>): Int {
        val position = filters.indexOf(filter)
        if (position >= 0) setSelectedPosition(position)
        return position
    }

    /** Puts [filter] at [index] unless it is there already, and selects it; returns its position. */
    fun insertFilter(index: Int, filter: FilterItem<*>): Int {
        var position = filters.indexOf(filter)
        if (position < 0) {
            position = index.coerceIn(0, filters.size)
            filters.add(position, filter)
            if (selectedPosition >= position) selectedPosition++
            notifyItemInserted(position)
        }
        setSelectedPosition(position)
        return position
    }

    fun setItemsEnabled(enabled: Boolean) {
        itemsEnabled = enabled
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder =
        ChipHolder(Chip(parent.context).apply { isCheckable = true })

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = filters[position]
        holder.chip.text = item.label()
        holder.chip.isChecked = position == selectedPosition
        holder.chip.isEnabled = itemsEnabled
        holder.chip.setOnClickListener { view ->
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) selectItem(view, current, filters[current], true)
        }
    }
}
