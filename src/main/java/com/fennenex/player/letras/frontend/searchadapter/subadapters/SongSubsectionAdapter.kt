/*
 * Supplies the song rows of a search result list: it inflates the search song row layout into a
 * SongViewHolder, then fills the title and subtitle from a SearchableItem with the current query
 * highlighted. A null or empty title or subtitle is replaced by the unknown-song or unknown-artist
 * string before highlighting, so a row never shows a blank label.
 */
package com.fennenex.player.letras.frontend.searchadapter.subadapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import unnamed.QueryHighlighter
import unnamed.SearchableItem
import unnamed.SongViewHolder

class SongSubsectionAdapter(context: Context) : SubsectionAdapter<SongViewHolder>(context.getString(R.string.songs)) {

    override fun createItemHolder(parent: ViewGroup): SongViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.search_song_item, parent, false)
        return SongViewHolder(view)
    }

    override fun bindItemContent(holder: SongViewHolder, item: SearchableItem) {
        val ctx = holder.itemView.context
        val title = item.searchableTitle.let { if (it.isNullOrEmpty()) BaseSong.getUnknownSongTitle(ctx) else it }
        val artistName = item.searchableSubtitle.let { if (it.isNullOrEmpty()) Artist2.getUnknownName(ctx) else it }
        // query comes from the superclass, so the highlight reflects whatever search text it
        // currently holds.
        val highlightedTitle = QueryHighlighter.highlight(title, query)
        val highlightedArtistName = QueryHighlighter.highlight(artistName, query)
        holder.titleView.setText(highlightedTitle)
        holder.subtitleView.setText(highlightedArtistName)
    }
}
