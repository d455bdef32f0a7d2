/*
 * Shows one disclaimer card in a RecyclerView as either zero items or one. Whether the item exists
 * and what it shows are set separately. setVisible adds or removes the item and sends the matching
 * notification. setData only stores the content, and onBindViewHolder copies it onto the card each
 * time the item binds.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.customviews.disclaimer.StatefulDisclaimerCardView

class DisclaimerAdapter : RecyclerView.Adapter<DisclaimerAdapter.DisclaimerViewHolder>() {

    private var visible = false
    private var data: DisclaimerData? = null

    override fun onBindViewHolder(holder: DisclaimerViewHolder, position: Int) {
        val resources = holder.itemView.resources
        // With no data stored, nothing is set, so the card keeps its inflated or last-bound
        // contents.
        data?.also {
            holder.card.apply {
                setActionListener(it.listener)
                state = it.state
                type = it.type
                setTitleText(resources.getString(it.titleRes))
                setDescriptionText(resources.getString(it.descriptionRes))
                setActionText(resources.getString(it.actionTextRes))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisclaimerViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(
                com.fennenex.player.letras.R.layout.disclaimer_item,
                parent,
                false
            )
        return DisclaimerViewHolder(view)
    }

    fun setVisible(value: Boolean) {
        val prevVisible = visible
        visible = value
        // Only an actual change notifies: false to true inserts position 0, and true to false
        // removes it. Passing the current value again sends nothing, which keeps the count and the
        // notifications in step.
        if (!prevVisible && value)
            notifyItemInserted(0)
        else if (prevVisible && !value)
            notifyItemRemoved(0)
    }

    /**
     * Returns a count of 1 while visible, otherwise 0; position 0 is the only position ever bound.
     */
    override fun getItemCount(): Int = if (visible) 1 else 0

    /**
     * No notify call is made here. New data reaches the screen only when the item is bound next,
     * for example after setVisible(true) inserts it.
     */
    fun setData(data: DisclaimerData?) {
        this.data = data
    }

    data class DisclaimerData(
        val state: StatefulDisclaimerCardView.State2,
        val type: StatefulDisclaimerCardView.Type2,
        val listener: StatefulDisclaimerCardView.OnActionClickListener,
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        @StringRes val actionTextRes: Int
    )

    class DisclaimerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val card: StatefulDisclaimerCardView = itemView.findViewById(
            com.fennenex.player.letras.R.id.root_card
        )
    }
}
