/*
 * Supplies a RecyclerView with exactly one transparent, full-width spacer row whose height comes
 * from the adapter's spacing value.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R

class SpacerAdapter(private var spacing: Int = 0) : RecyclerView.Adapter<SpacerAdapter.SpacerHolder>() {
    override fun onBindViewHolder(holder: SpacerHolder, position: Int) {
        // Reapplies spacing on every bind, so a row that is rebound picks up a value set later
        // through setSpacing.
        holder.view.layoutParams.height = spacing
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpacerHolder {
        val spacer = View(parent.context)
        spacer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacing)
        spacer.setBackgroundResource(R.color.transparent)
        return SpacerHolder(spacer)
    }

    /**
     * Only stores the new height: nothing here notifies the adapter, so a row already on screen
     * keeps its old height until it is rebound.
     */
    fun setSpacing(spacing: Int) {
        this.spacing = spacing
    }

    override fun getItemCount(): Int = 1

    class SpacerHolder(val view: View) : RecyclerView.ViewHolder(view)
}
