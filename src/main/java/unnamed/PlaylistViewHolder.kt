package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.ImageContainerView

/** A search row of a playlist: cover, title and its artists. */
class PlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.title_view)
    val subtitleView: TextView = view.findViewById(R.id.subtitle_view)
    val imageContainer: ImageContainerView = view.findViewById(R.id.image_container)
}
