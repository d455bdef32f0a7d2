package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton

internal class FooterButtonAdapter : androidx.recyclerview.widget.g<FooterButtonAdapter.FooterViewHolder>() {

    private var expanded: Boolean = false

    var listener: OnFooterClickListener? = null

    override fun x(holder: FooterViewHolder, position: Int) {
        super.x(holder, position)
        // The listener is read at click time, so setting it after binding works, and a null
        // listener ignores clicks.
        holder.button.setOnClickListener { listener?.onClick() }
    }

    override fun z(parent: ViewGroup, viewType: Int): FooterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_footer_button, parent, false)
        return FooterViewHolder(view)
    }

    fun setExpanded(expanded: Boolean) {
        val previousState = this.expanded
        this.expanded = expanded

        // Acting only on a real change keeps the calls to p and v in step with the count g
        // returns.
        if (previousState != expanded) {
            if (expanded) {
                p(0)
            } else {
                v(0)
            }
        }
    }

    /**
     * Zero or one row: the footer appears only while expanded.
     */
    override fun g(): Int = if (expanded) 1 else 0

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val button: CosmosButton = itemView.findViewById(R.id.footer_button)
    }

    interface OnFooterClickListener {
        fun onClick()
    }
}
