/*
 * Holds the views of one cancellation-link list row and fills them from a contact item. create
 * inflates the row layout and wraps it. bind then sets the click handlers, writes the tool name
 * and cancellation id, and queues an icon load into the row's image view. Each view is looked up
 * once, on first access, and reused on every rebind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * findViewById runs on the first use of container and its result is cached for the holder's
     * lifetime, so rebinding a recycled holder does not search the view tree again.
     */
    private val containerLazy = lazy { itemView.findViewById<ConstraintLayout>(R.id.cancelItemContainer) }
    private val container: ConstraintLayout by containerLazy
    private val platformTitleLazy = lazy { itemView.findViewById<AppCompatTextView>(R.id.cancelTool) }
    private val platformTitle: AppCompatTextView by platformTitleLazy
    private val platformSubtitleLazy = lazy { itemView.findViewById<AppCompatTextView>(R.id.cancellationId) }
    private val platformSubtitle: AppCompatTextView by platformSubtitleLazy
    private val platformIconLazy = lazy { itemView.findViewById<AppCompatImageView>(R.id.cancelToolIcon) }
    private val platformIcon: AppCompatImageView by platformIconLazy
    private val copyViewLazy = lazy { itemView.findViewById<AppCompatImageView>(R.id.copyIdButtonIcon) }
    private val copyView: AppCompatImageView by copyViewLazy

    companion object {
        fun create(parent: ViewGroup): ItemViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_cancellation_link, parent, false)
            return ItemViewHolder(view)
        }

        fun bind(
            holder: ItemViewHolder,
            item: CancelClassData.Contact,
            listener: CancelClassAdapter.OnCancelClickListener?,
            imageLoader: ImageLoader
        ) {
            // With a null listener, taps do nothing. The whole row and the copy icon both report
            // the same cancellation id and tool name.
            holder.container.setOnClickListener {
                listener?.onCancelClicked(item.cancellationId, item.platform.toolName)
            }
            holder.copyView.setOnClickListener {
                listener?.onCancelClicked(item.cancellationId, item.platform.toolName)
            }
            holder.platformTitle.text = item.platform.toolName
            holder.platformSubtitle.text = item.cancellationId
            val context = holder.itemView.context
            imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(item.platform.iconUrl)
                    .placeholder(R.color.placeholder)
                    .target(holder.platformIcon)
                    .build()
            )
        }
    }
}
