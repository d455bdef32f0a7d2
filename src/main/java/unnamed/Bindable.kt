/*
 * List items that bind themselves into a RecyclerView holder, with a title and description.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView.ViewHolder

interface Bindable {
    fun bind(holder: ViewHolder, position: Int)
    val title: String
    val description: String
}
