/*
 * Shows a ranked list of songs, each row with an artist image, a rank number, the song name and
 * the artist name. For view type 2 it creates and binds its own SongViewHolder. Every other view
 * type is handed to BaseListAdapter, which also supplies the header state, the item lookup and the
 * listener used here.
 */
package com.fennenex.player.letras.frontend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.ImageContainerView

import unnamed.ItemEnterAnimation
import unnamed.LetrasSong

class TopSongsAdapter2 : BaseListAdapter<LetrasSong>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // View type 2 is the song row
        if (getItemViewType(position) == 2) {
            val context = holder.itemView.context
            // Adapter positions include the header row when one exists, so subtracting it gives
            // the data index. For example, with a header, adapter position 3 maps to item 2 and
            // the row shows rank 3.
            val headerCount = if (hasHeader()) 1 else 0
            val positionWithoutHeader = position - headerCount
            val song = getItem(positionWithoutHeader)

            (holder as? SongViewHolder)?.apply {
                val artistImageUrl = song.media?.thumbnail?.pathOrImageUrl
                artistImageView.loadUrl(artistImageUrl)
                songIndexView.text = (positionWithoutHeader + 1).toString()
                originalSongNameView.text = song.name
                artistNameView.text = song.resolveArtistName(context)

                // Listeners are set on every bind because holders are recycled between songs; each
                // closure captures this row's song and data index.
                holder.itemView.setOnClickListener {
                    listener?.onItemClick(song, positionWithoutHeader)
                }

                holder.itemView.setOnLongClickListener {
                    listener?.onItemLongClick(song, positionWithoutHeader)
                    // Returning true consumes the long press, so a normal click is not also fired.
                    true
                }

                overflowView.setOnClickListener {
                    listener?.onOverflowClick(it, song)
                }

                // Passes the raw adapter position, header included, to the animation helper.
                animateIn(holder.itemView, position, ItemEnterAnimation())
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return if (viewType == 2) {
            val lookdownInflater = LayoutInflater.from(context)
            SongViewHolder(lookdownInflater.inflate(R.layout.top_song_row, parent, false))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val artistImageView: ImageContainerView = itemView.findViewById(R.id.artist_image_view)
        val songIndexView: TextView = itemView.findViewById(R.id.song_index)
        val originalSongNameView: TextView = itemView.findViewById(R.id.original_song_name)
        val artistNameView: TextView = itemView.findViewById(R.id.artist_name)
        val overflowView: View = itemView.findViewById(R.id.overflow)
    }
}
