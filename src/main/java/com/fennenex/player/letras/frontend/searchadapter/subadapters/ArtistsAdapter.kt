/*
 * Fills artist rows in the search results as one SubsectionAdapter section. Each row shows the
 * artist name with the query highlighted, or the localized unknown-artist name when the title is
 * null or empty. The row image is cleared and then requested from the item, and
 * ArtistImageCallback pushes a bitmap or image path into the holder's image container.
 */
package com.fennenex.player.letras.frontend.searchadapter.subadapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.Artist2
import unnamed.ArtistViewHolder
import unnamed.ImageCallback
import coil.ImageLoader
import unnamed.QueryHighlighter
import unnamed.SearchableItem

class ArtistsAdapter(
    context: Context,
    private val imageLoader: ImageLoader
) : SubsectionAdapter<ArtistViewHolder>(context.getString(R.string.artists)) {

    override fun bindItemContent(holder: ArtistViewHolder, item: SearchableItem) = holder.itemView.context.run {
        val transitionDuration: Int = this.resources.getInteger(R.integer.cross_fade_transition_duration)
        val artistName = if (item.searchableTitle?.isNotEmpty() == true) {
            item.searchableTitle!!
        } else {
            Artist2.getUnknownName(this)
        }
        holder.titleView.text = QueryHighlighter.highlight(artistName, query)

        // Clearing first keeps a recycled row from showing the previous artist's picture while the
        // new one loads.
        holder.imageContainer.clear()
        item.getSearchableImage(this, imageLoader, ArtistImageCallback(holder))
    }

    override fun createItemHolder(parent: ViewGroup): ArtistViewHolder {
        val viewHolder = ArtistViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.search_artist_item, parent, false)
        )
        return viewHolder
    }

    /**
     * Holds the holder it was created for; a cleared load changes nothing on screen.
     */
    class ArtistImageCallback(
        private val holder: ArtistViewHolder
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
