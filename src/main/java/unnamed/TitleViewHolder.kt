package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R

class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Looked up once when the holder is created; the layout must contain title_view.
     */
    val titleView: TextView = view.findViewById(R.id.title_view)

    /** The action beside a search section's title; only search_subsection_title_item has it. */
    val titleAction: View by lazy { view.findViewById<View>(R.id.title_action)!! }
}
