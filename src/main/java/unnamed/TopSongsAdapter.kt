/*
 * RecyclerView adapter for a numbered song list. setSongs replaces the adapter's own copy of the
 * list and refreshes every row. onCreateViewHolder inflates simple_top_song_row into a
 * SongViewHolder, and onBindViewHolder fills in the rank, the name and a hit count, hiding the
 * count when it is not positive. Click, long-click and overflow taps go through private handlers
 * to the optional listener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.api.LocationManager
import com.fennenex.player.letras.backend.models.media.BaseSong
import java.text.NumberFormat

class TopSongsAdapter : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    interface OnSongActionListener {
        fun onSongClick(song: BaseSong)
        fun onSongLongClick(song: BaseSong)
        fun onOverflowClick(song: BaseSong)
    }

    private val songs = ArrayList<BaseSong>()
    var listener: OnSongActionListener? = null

    /**
     * Builds a new formatter on each call, using the first locale of the current configuration.
     */
    fun formatNumber(ctx: Context): NumberFormat {
        return NumberFormat.getNumberInstance(ctx.resources.configuration.locales[0])
    }

    // Songs of this type carry per-region hit counts; the rest carry a single total.
    fun getSongHits(song: BaseSong, ctx: Context): Long {
        // Songs other than SongInfo report getDuration() as their count. For SongInfo, the region
        // comes from resolveRegionSid, and the result is 0 when the metadata, the map or the
        // region entry is null.
        return if (song !is SongInfo) {
            song.getDuration()
        } else {
            val region = LocationManager.getInstance(ctx).resolveRegionSid()
            song.metadata?.hitsByRegion?.get(region) ?: 0L
        }
    }

    fun setSongs(songs: List<BaseSong>) {
        // The elements are copied into the adapter's own list, so the caller changing its list
        // later does not affect the rows.
        this.songs.run {
            clear()
            addAll(songs)
        }
        notifyDataSetChanged()
    }

    private fun onSongClick(song: BaseSong, view: View) {
        listener?.onSongClick(song)
    }

    /**
     * Returning true consumes the long press, so the ordinary click handler does not also fire.
     */
    private fun onSongLongClick(song: BaseSong, view: View) = true.apply {
        listener?.onSongLongClick(song)
    }

    private fun onOverflowClick(song: BaseSong, view: View) {
        listener?.onOverflowClick(song)
    }

    override fun getItemCount(): Int = songs.size

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val ctx = holder.itemView.context
        // The cast always succeeds, because onCreateViewHolder only creates SongViewHolder
        // instances.
        holder as SongViewHolder
        val song = songs[position]
        val songHits = getSongHits(song, ctx).toInt()
        holder.nameView.text = song.getDisplayName(ctx)
        // Ranks are 1-based, so position 0 shows "1. ".
        holder.positionView.text = "%d. ".format(position + 1)
        // A count of 0 or less hides the view with GONE. Otherwise the plural form is chosen by
        // songHits and the number is shown in locale grouping, for example 12345 as "12,345" in an
        // English locale.
        if (songHits > 0) {
            holder.viewCountView.text = ctx.resources.getQuantityString(
                R.plurals.song_hits_str,
                songHits,
                formatNumber(ctx).format(songHits)
            )
            holder.viewCountView.visibility = View.VISIBLE
        } else {
            holder.viewCountView.visibility = View.GONE
        }
        // Listeners are reset on every bind so that a recycled row acts on the song it currently
        // shows.
        holder.itemView.setOnClickListener { view ->
            onSongClick(song, view)
        }
        holder.itemView.setOnLongClickListener { view ->
            onSongLongClick(song, view)
        }
        holder.overflowView.setOnClickListener { view ->
            onOverflowClick(song, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(R.layout.simple_top_song_row, parent, false)
            .let(::SongViewHolder)

    class SongViewHolder(item: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(item) {
        val positionView: TextView = item.findViewById(R.id.song_position_view)
        val nameView: TextView = item.findViewById(R.id.song_name_view)
        val viewCountView: TextView = item.findViewById(R.id.view_count_view)
        val overflowView: View = item.findViewById(R.id.overflow_view)
    }
}
