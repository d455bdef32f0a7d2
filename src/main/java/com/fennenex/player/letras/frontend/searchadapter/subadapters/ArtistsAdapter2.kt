/*
 * Binds artist search results into rows that show only a name and an image. bindItemContent sets
 * the highlighted name, falling back to the unknown-artist name when the title is null or empty,
 * then requests the image, which ArtistImageCallback applies to the same holder. createItemHolder
 * inflates the local artist row layout.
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
import unnamed.SearchableItem
import unnamed.highlight

/**
 * Passes the localized artists label to SubsectionAdapter; the query used for highlighting is not
 * defined in this class.
 */
class ArtistsAdapter2(context: Context, private val imageLoader: ImageLoader) :
    SubsectionAdapter<ArtistViewHolder>(context.getString(R.string.artists)) {

    override fun bindItemContent(holder: ArtistViewHolder, item: SearchableItem) {
        val context: Context = holder.itemView.context
        val fadeDurationMs = context.resources.getInteger(R.integer.cross_fade_transition_duration)

        // Loads the title
        val nameStr = item.searchableTitle
        val nameHasInfo = !nameStr.isNullOrEmpty()
        val name = if (nameHasInfo) item.searchableTitle!! else Artist2.getUnknownName(context)
        holder.titleView.text = name.highlight(query)

        // Loads the image
        holder.imageContainer.clear()
        item.getSearchableImage(context, imageLoader, ArtistImageCallback(holder))
    }

    override fun createItemHolder(parent: ViewGroup): ArtistViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_local_artist_item, parent, false)
        return ArtistViewHolder(view)
    }

    /**
     * Both delivery paths load into the same imageContainer, either a ready bitmap or a path that
     * the container loads itself; a cleared load leaves the view as it is.
     */
    class ArtistImageCallback(private val holder: ArtistViewHolder): ImageCallback {
        override fun onLoadCleared() { /* not implemented */ }

        override fun onBitmapLoaded(bitmap: Bitmap) {
            holder.imageContainer.loadBitmap(bitmap)
        }

        override fun onImagePathLoaded(imagePath: String) {
            holder.imageContainer.loadUrl(imagePath)
        }
    }
}
