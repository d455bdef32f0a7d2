/*
 * Shows a list of searchable items followed by one button row, and sends taps to a listener that
 * can be set or cleared. getItemViewType marks positions below the list size as song rows (type 0)
 * and the position after them as the button (type 1). onCreateViewHolder and onBindViewHolder both
 * follow that split.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.BaseSong

/**
 * The search history shown for an empty query: one row a song (a tap opens it, a long press offers
 * to remove it from the history), then a button that clears the history.
 */
class SongsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onSongClick(song: BaseSong, position: Int)
        fun onSearchSongClick(song: SearchableItem, position: Int)
        fun onMoreClick()
    }

    private var listener: Listener? = null
    private val songs = ArrayList<SearchableItem>()

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The caller's list is copied, so later changes to it do not reach the adapter until setSongs
     * is called again.
     */
    fun setSongs(songs: List<SearchableItem>) {
        this.songs.clear()
        this.songs.addAll(songs)
        notifyDataSetChanged()
    }

    /** No songs gives no rows, not even the button. */
    override fun getItemCount() = if (songs.isEmpty()) 0 else songs.size + 1

    /**
     * With 3 items, positions 0 to 2 are song rows and position 3 is the button.
     */
    override fun getItemViewType(position: Int) = if (position < songs.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> SongViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_song_item, parent, false))
        else -> ButtonViewHolder(DefaultListExpanderButton(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SongViewHolder) {
            val song = songs[position]
            val context = holder.itemView.context
            // A null or empty title falls back to the unknown-song text.
            holder.titleView.text = song.searchableTitle?.takeIf { it.isNotEmpty() } ?: BaseSong.getUnknownSongTitle(context)
            holder.subtitleView.text = song.searchableSubtitle
            holder.itemView.setOnClickListener { listener?.onSearchSongClick(song, position) }
            holder.itemView.setOnLongClickListener {
                (song as? BaseSong)?.let { listener?.onSongClick(it, position) }
                true
            }
        } else if (holder is ButtonViewHolder) {
            holder.button.setButtonText(holder.itemView.context.getString(R.string.clear_history))
            holder.button.setOnClickListener { listener?.onMoreClick() }
        }
    }
}
