package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R

/** An error row inside a search list: icon, message and an optional action below them. */
class ErrorItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val iconView: ImageView = view.findViewById(R.id.icon_view)
    val messageView: TextView = view.findViewById(R.id.message_view)
    val actionView: TextView = view.findViewById(R.id.action_view)
    val actionContainer: View = view.findViewById(R.id.action_container)
}
