package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R

/** A full-page empty or error state of a search list: an illustration and a message. */
class EmptyStateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val illustrationView: ImageView = view.findViewById(R.id.illustration_view)
    val messageView: TextView = view.findViewById(R.id.message_view)
}
