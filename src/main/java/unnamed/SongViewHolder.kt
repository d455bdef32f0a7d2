package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R

/** A search row of a song: title and artist name. */
class SongViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.title_view)
    val subtitleView: TextView = view.findViewById(R.id.subtitle_view)
}
