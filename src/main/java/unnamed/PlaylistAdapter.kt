/*
 * Binds a list of Playlist items to RecyclerView cards showing a colored image, title and
 * subtitle. setPlaylists replaces the held list, optionally shuffled, and redraws all rows;
 * onBindViewHolder then fills each card by position. Clicks and long clicks go to the optional
 * listener with the playlist and its bound position.
 */
package unnamed

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.customviews.ImageContainerView
import com.fennenex.player.letras.frontend.PlaylistsAdapter

class PlaylistAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val TAG = PlaylistsAdapter::class.java.simpleName
    }

    private val playlists: ArrayList<Playlist> = ArrayList()

    var listener: Listener? = null
    /**
     * Only read in setPlaylists, so it must be set before that call to affect the order.
     */
    var shuffle = false

    /**
     * Uses a non-empty subtitle, else artist names joined by ", " (artists A and B give "A, B"),
     * else logs a warning and returns an empty string.
     */
    private fun buildSubtitle(playlist: Playlist): String {
        val subtitle: String
        if (playlist.subtitle?.isNotEmpty() == true) {
            subtitle = playlist.subtitle
        } else {
            if (playlist.artists.isNotEmpty()) {
                subtitle = playlist.artists.map { it.getName() }.joinToString()
            } else {
                Log.w(TAG, "playlist.getArtistsMeta() and playlist.getSubtitle() are empty")
                subtitle = ""
            }
        }
        return subtitle
    }

    fun setPlaylists(newPlaylistList: List<Playlist>?) {
        // Clearing first means a null argument shows an empty list.
        playlists.clear()
        newPlaylistList?.let { newPlayList ->
            playlists.addAll(newPlayList)
            // Shuffling happens once per call, so the shown order stays fixed until the next
            // setPlaylists.
            if (shuffle) playlists.shuffle()
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return playlists.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates PlaylistViewHolder.
        holder as PlaylistViewHolder
        val playlist = playlists[position]
        val color = CompoundColorPalette.get(playlist.color).color
        holder.imageView.setBackgroundColor(color)
        holder.imageView.loadUrl(playlist.imageUrl)

        holder.titleView.text = playlist.title
        holder.subtitleView.text = buildSubtitle(playlist)

        // Passes the position from this bind call along with its playlist.
        holder.rootView.setOnClickListener {
            listener?.onItemClick(playlist, position)
        }
        holder.rootView.setOnLongClickListener {
            listener?.onItemLongClick(playlist, position)
            // Returning true marks the long click consumed, so no regular click follows.
            return@setOnLongClickListener true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.playlist_card, parent, false)
        return PlaylistViewHolder(view)
    }

    class PlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView = itemView.findViewById<ConstraintLayout>(R.id.root_view)
        val imageView = itemView.findViewById<ImageContainerView>(R.id.image_view)
        val titleView = itemView.findViewById<TextView>(R.id.title_view)
        val subtitleView = itemView.findViewById<TextView>(R.id.subtitle_view)
    }

    interface Listener {
        fun onItemClick(item: Playlist, position: Int)
        fun onItemLongClick(item: Playlist, position: Int)
    }
}
