/*
 * Fills album rows in the search results as one SubsectionAdapter section, whose header, footer
 * and cropping come from the base class. Each row shows the title and subtitle with the current
 * query highlighted, or localized unknown-album and unknown-artist names instead. It then clears
 * the row image and asks the item for artwork through AlbumImageCallback, which writes a decoded
 * bitmap or an image path into the holder's image container.
 */
package com.fennenex.player.letras.frontend.searchadapter.subadapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import unnamed.AlbumViewHolder
import unnamed.ImageCallback
import coil.ImageLoader
import unnamed.QueryHighlighter
import unnamed.SearchableItem

class AlbumsAdapter(
    context: Context,
    private val imageLoader: ImageLoader
) : SubsectionAdapter<AlbumViewHolder>(context.getString(R.string.albums)) {

    override fun bindItemContent(holder: AlbumViewHolder, item: SearchableItem) {
        holder.itemView.context.apply {
            // A null title and an empty title both count as missing, so "" shows the unknown-album
            // name rather than a blank line.
            val albumTitle = if (item.searchableTitle?.isNotEmpty() == true) {
                item.searchableTitle!!
            } else {
                Album2.getUnknownName(this)
            }
            val artistName = if (item.searchableSubtitle?.isNotEmpty() == true) {
                item.searchableSubtitle!!
            } else {
                Artist2.getUnknownName(this)
            }

            holder.titleView.text = QueryHighlighter.highlight(albumTitle, query)
            holder.subtitleView.text = QueryHighlighter.highlight(artistName, query)

            // Rows are recycled, so the previous item's artwork is cleared before the new load
            // starts; otherwise the old image stays until the new one arrives.
            holder.imageContainer.clear()
            item.getSearchableImage(this, imageLoader, AlbumImageCallback(holder))
        }
    }

    override fun createItemHolder(parent: ViewGroup): AlbumViewHolder {
        val viewHolder = AlbumViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.search_album_item, parent, false)
        )
        return viewHolder
    }

    /**
     * Keeps the holder it was created for and sends both result forms into its image container; a
     * cleared load leaves the container unchanged.
     */
    class AlbumImageCallback(
        private val holder: AlbumViewHolder
    ) : ImageCallback {
        override fun onLoadCleared() {}

        override fun onBitmapLoaded(bitmap: Bitmap) {
            holder.imageContainer.loadBitmap(bitmap)
        }

        override fun onImagePathLoaded(imagePath: String) {
            holder.imageContainer.loadUrl(imagePath)
        }
    }
}
