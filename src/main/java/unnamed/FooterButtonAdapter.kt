/*
 * Shows either zero or one footer button in a RecyclerView, based on the expanded flag.
 * setExpanded changes the flag and sends the matching insert or remove for position 0. Button
 * clicks go to whatever listener is set when the click happens.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton

internal class FooterButtonAdapter : RecyclerView.Adapter<FooterButtonAdapter.FooterViewHolder>() {

    private var expanded: Boolean = false

    var listener: OnFooterClickListener? = null

    override fun onBindViewHolder(holder: FooterViewHolder, position: Int) {
        // The listener is read at click time, so one set after binding still receives clicks.
        holder.button.setOnClickListener { listener?.onClick() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_footer_button, parent, false)
        return FooterViewHolder(view)
    }

    fun setExpanded(expanded: Boolean) {
        val previousState = this.expanded
        this.expanded = expanded

        // Acting only on a real change keeps the insert and remove calls in step with the count
        // getItemCount returns.
        if (previousState != expanded) {
            if (expanded) {
                notifyItemInserted(0)
            } else {
                notifyItemRemoved(0)
            }
        }
    }

    /**
     * The count is only ever 0 or 1, so position 0 is the only item.
     */
    override fun getItemCount(): Int = if (expanded) 1 else 0

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val button: CosmosButton = itemView.findViewById(R.id.footer_button)
    }

    interface OnFooterClickListener {
        fun onClick()
    }
}
