/*
 * Feeds a RecyclerView with one header row holding the teacher name, followed by one row per
 * contact. setData builds the list off the main thread and submits it on the main thread. View
 * type 1 means header and 2 means contact, and onCreateViewHolder relies on those codes to pick
 * the holder. The click listener is stored and passed to each contact row when it is bound.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import coil.ImageLoader

class CancelClassAdapter(
        private val imageLoader: ImageLoader
) : ListAdapter<CancelClassData, RecyclerView.ViewHolder>(ToolDiffCallback) {

    interface OnCancelClickListener {
        fun onCancelClicked(identifier: String, platformName: String)
    }

    companion object

    private var listener: OnCancelClickListener? = null

    suspend fun setData(contacts: List<CancelClassData.Contact>, teacherName: String?) {
        // The header is always at position 0, so contact i sits at position i + 1. An empty
        // contact list still produces the single header row.
        val array = arrayListOf<CancelClassData>()
        withContext(Dispatchers.IO) {
            array.add(CancelClassData.Header(teacherName))
            array.addAll(contacts)
            // submitList is called on the main thread, and ToolDiffCallback compares the new list
            // with the current one.
            withContext(Dispatchers.Main) { submitList(array) }
        }
    }

    fun setOnCancelClickListener(listener: OnCancelClickListener) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CancelClassData.Header -> 1
            is CancelClassData.Contact -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CancelClassViewHolder -> {
                // Binding is chosen by holder type. The cast holds as long as the header row gets
                // the header holder through view type 1.
                CancelClassViewHolder.bind(holder, getItem(position) as CancelClassData.Header)
            }
            is ItemViewHolder -> {
                ItemViewHolder.bind(holder, getItem(position) as CancelClassData.Contact, listener, imageLoader)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> CancelClassViewHolder.create(parent)
        2 -> ItemViewHolder.create(parent)
        else -> error("Unknown view type - $viewType")
    }
}
