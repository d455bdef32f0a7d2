/*
 * Holds a song row's name, artist name and artist image views, looked up by id once when the
 * holder is created so binding can reuse them.
 */
package unnamed

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.ImageContainerView

internal class SongItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameView: TextView = view.findViewById(R.id.song_name_view)
    val artistNameView: TextView = view.findViewById(R.id.artist_name_view)
    val artistImageView: ImageContainerView = view.findViewById(R.id.artist_image_view)
}
