/*
 * RecyclerView holder for a cancel-classes header row: create inflates the item layout without
 * attaching it to the parent, and bind fills the single text view with a formatted string that
 * includes the header's teacher name.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class CancelClassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up on first access and then cached, so rebinding a recycled holder skips
     * findViewById.
     */
    private val cancelClassDescription: AppCompatTextView by lazy {
        itemView.findViewById(R.id.cancelText)
    }

    companion object {
        fun bind(holder: CancelClassViewHolder, item: CancelClassData.Header) {
            holder.cancelClassDescription.text =
                holder.itemView.context.getString(
                    R.string.cancel_classes_desc,
                    item.teacherName,
                )
        }

        fun create(parent: ViewGroup): CancelClassViewHolder = CancelClassViewHolder(
            LayoutInflater.from(
                parent.context,
            ).inflate(
                R.layout.item_cancel_class,
                parent,
                false,
            ),
        )
    }
}
