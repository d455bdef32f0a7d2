/*
 * Binds album search results into rows: createItemHolder inflates the album row layout, and
 * bindItemContent fills the title and subtitle from the SearchableItem, passing each through
 * highlight with the query. The image arrives asynchronously through an AlbumImageCallback tied to
 * the row, either as a bitmap or as a path.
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
import unnamed.SearchableItem
import unnamed.highlight

/**
 * The constructor resolves the localized albums label once and hands it to SubsectionAdapter, and
 * imageLoader is kept for every later image request.
 */
class AlbumsAdapter2(context: Context, private val imageLoader: ImageLoader) :
    SubsectionAdapter<AlbumViewHolder>(context.getString(R.string.albums)) {

    override fun createItemHolder(parent: ViewGroup): AlbumViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_local_album_item, parent, false)
        return AlbumViewHolder(view)
    }

    override fun bindItemContent(holder: AlbumViewHolder, item: SearchableItem) {
        val context: Context = holder.itemView.context
        val fadeDurationMs = context.resources.getInteger(R.integer.cross_fade_transition_duration)

        // Loads the title
        val nameStr = item.searchableTitle
        // A null title and an empty title both fall back to the unknown-album name, so an item
        // without a title still gets a label; the !! below relies on this check.
        val nameHasInfo = !nameStr.isNullOrEmpty()
        val name = if (nameHasInfo) item.searchableTitle!! else Album2.getUnknownName(context)
        holder.titleView.text = name.highlight(query)

        // Loads the subtitle
        val artistStr = item.searchableSubtitle
        val artistHasInfo = !artistStr.isNullOrEmpty()
        val artist = if (artistHasInfo) item.searchableSubtitle!! else Artist2.getUnknownName(context)
        holder.subtitleView.text = artist.highlight(query)

        // Loads the image
        holder.imageContainer.clear()
        item.getSearchableImage(context, imageLoader, AlbumImageCallback(holder))
    }

    class AlbumImageCallback(private val holder: AlbumViewHolder): ImageCallback {
        override fun onLoadCleared() { /* not implemented */ }

        override fun onBitmapLoaded(bitmap: Bitmap) {
            holder.imageContainer.loadBitmap(bitmap)
        }

        override fun onImagePathLoaded(imagePath: String) {
            holder.imageContainer.loadUrl(imagePath)
        }
    }
}
