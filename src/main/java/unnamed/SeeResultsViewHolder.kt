package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R

/** The compact local-results row: how many results the device has, and the action that opens them. */
class SeeResultsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val labelView: TextView = view.findViewById(R.id.label_view)
    val actionView: View = view.findViewById(R.id.action_view)
}
