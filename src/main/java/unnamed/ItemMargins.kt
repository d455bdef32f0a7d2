/*
 * Keeps item margins per adapter in a static weak map. Setting them stores the margins and rebinds
 * the adapter, so that binding code can read them back with of and apply them to each item view.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

/** Margins around each item of one child adapter, applied when ChildAdapterRegistry binds its items. */
data class ItemMargins(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    /**
     * Only views whose layout params support margins change; others are left untouched.
     */
    fun applyTo(view: View) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.setMargins(left, top, right, bottom)
            view.layoutParams = params
        }
    }

    companion object {
        /**
         * Weak keys let a discarded adapter be garbage-collected without removing it here.
         */
        private val byAdapter = WeakHashMap<RecyclerView.Adapter<*>, ItemMargins>()

        fun of(adapter: RecyclerView.Adapter<*>): ItemMargins? = byAdapter[adapter]

        fun set(adapter: RecyclerView.Adapter<*>, margins: ItemMargins) {
            byAdapter[adapter] = margins
            adapter.notifyDataSetChanged()
        }
    }
}

/**
 * horizontal sets both left and right. For example, itemMargins(8, top = 0) gives 8, 0, 8, 8.
 */
fun itemMargins(spacing: Int = 0, horizontal: Int = spacing, top: Int = spacing, bottom: Int = spacing) =
    ItemMargins(horizontal, top, horizontal, bottom)

/** Gives the adapter's items these margins. */
fun RecyclerView.Adapter<*>.setItemMargins(margins: ItemMargins) = ItemMargins.set(this, margins)
