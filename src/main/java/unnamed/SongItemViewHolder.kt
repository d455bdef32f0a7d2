package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.ImageContainerView

/** A search row of a song of the device library: its cover, name and artist. */
class SongItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val songNameView: TextView = view.findViewById(R.id.title_view)
    val artistNameView: TextView = view.findViewById(R.id.subtitle_view)
    val imageContainer: ImageContainerView = view.findViewById(R.id.image_container)
}
