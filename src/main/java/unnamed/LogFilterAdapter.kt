/*
 * Backs the tag filter spinner with its own copy of the tag list; updateFilters replaces the
 * contents and tells the spinner to redraw.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.fennenex.player.letras.R

/**
 * The log tags offered by DebugView's filter spinner, one item a tag.
 */
class LogFilterAdapter(tags: List<String>, private val context: Context) : BaseAdapter() {

    /**
     * Copied, so the caller's list can change without affecting the adapter; only updateFilters
     * changes these tags.
     */
    private val tags = ArrayList(tags)

    fun updateFilters(newTags: List<String>) {
        tags.clear()
        tags.addAll(newTags)
        notifyDataSetChanged()
    }

    override fun getCount() = tags.size

    override fun getItem(position: Int) = tags[position]

    /**
     * The position doubles as the id, so an id follows the slot, not the tag, across
     * updateFilters.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses a recycled row when one is given and only rebinds its text.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.log_filter_item, parent, false)
        view.findViewById<TextView>(R.id.spinner_text).text = tags[position]
        return view
    }
}
