/*
 * Binds song rows of view type 2 in a list whose header, other view types, item lookup, listener
 * and entry animation come from BaseListAdapter, and delegates every other type to it. Each song
 * row shows the title, optionally prefixed by its 1-based rank, and the artist name, and it
 * reports clicks with the song and its list index.
 */
package com.fennenex.player.letras.frontend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.BaseSong
import unnamed.AnimationConfig

class TopSongsAdapter : BaseListAdapter<BaseSong>() {

    /**
     * Read only at bind time, so a change affects rows bound afterwards.
     */
    private var numbered: Boolean = false

    fun setNumbered(numbered: Boolean) {
        this.numbered = numbered
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // View type 2 is the song row
        if (getItemViewType(position) == 2) {
            val context = holder.itemView.context
            // Removes the header offset: with a header, position 3 is item 2 and, when numbered,
            // shows "3. " before the name.
            val index = position.minus(if (hasHeader()) 1 else 0)
            val song = getItem(index)

            (holder as? TopSongViewHolder)?.apply {
                titleView.text = if (numbered) {
                    "${index + 1}. ${song.name}"
                } else {
                    song.name
                }

                itemView.setOnClickListener {
                    listener?.onItemClick(song, index)
                }

                artistView.text = song.resolveArtistName(context)
                // The animation is keyed to the adapter position, not the item index.
                animateIn(itemView, position, AnimationConfig())
            }

        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return if (viewType == 2) {
            LayoutInflater.from(context)
                .inflate(R.layout.suggestions_offline_top_song_row, parent, false)
                .let {
                    TopSongViewHolder(it)
                }
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    class TopSongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.suggestions_offline_song_row_song_name_title)
        val artistView: TextView = itemView.findViewById(R.id.suggestions_offline_song_row_song_name_artist_name)
    }
}
