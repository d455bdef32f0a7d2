/*
 * Binds song search results into rows. The song title and the artist name are each highlighted
 * with the query, and each falls back to an unknown-title or unknown-artist string when null or
 * empty. The row's artistImageView is reset and then filled asynchronously by SongImageCallback,
 * from either a bitmap or a path. createItemHolder inflates the local song row layout.
 */
package com.fennenex.player.letras.frontend.searchadapter.subadapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import unnamed.ImageCallback
import coil.ImageLoader
import unnamed.SearchableItem
import unnamed.SongItemViewHolder
import unnamed.highlight

/**
 * Internal to the module; imageLoader is a public val, and the localized songs label goes to
 * SubsectionAdapter.
 */
internal class SongsAdapter(
    context: Context,
    val imageLoader: ImageLoader
): SubsectionAdapter<SongItemViewHolder>(context.getString(R.string.songs)) {

    override fun createItemHolder(parent: ViewGroup): SongItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_local_song_item, parent, false)
        return SongItemViewHolder(view)
    }

    override fun bindItemContent(holder: SongItemViewHolder, item: SearchableItem) {
        val context = holder.itemView.context

        val songNameStr = item.searchableTitle
        // The emptiness check guards the !! on the next line, so an item missing a title still
        // gets a readable name.
        val songNameHasInfo = !songNameStr.isNullOrEmpty()
        val songName = if (songNameHasInfo) item.searchableTitle!! else BaseSong.getUnknownSongTitle(context)
        holder.nameView.text = songName.highlight(query)

        val artistNameStr = item.searchableSubtitle
        val artistNameHasInfo = !artistNameStr.isNullOrEmpty()
        val artistName = if (artistNameHasInfo) item.searchableSubtitle!! else Artist2.getUnknownName(context)
        holder.artistNameView.text = artistName.highlight(query)

        // Loading null first keeps a reused holder from showing another song's image until this
        // request answers.
        holder.artistImageView.loadUrl(null)
        item.getSearchableImage(context, imageLoader, SongImageCallback(holder))
    }

    class SongImageCallback(private val holder: SongItemViewHolder): ImageCallback {
        override fun onLoadCleared() { /* not implemented */ }

        override fun onBitmapLoaded(bitmap: Bitmap) {
            holder.artistImageView.loadBitmap(bitmap)
        }

        override fun onImagePathLoaded(imagePath: String) {
            holder.artistImageView.loadUrl(imagePath)
        }
    }
}
