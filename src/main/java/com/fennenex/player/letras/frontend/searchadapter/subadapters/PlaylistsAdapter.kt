/*
 * Binds playlist search results into rows with a highlighted title, an artist subtitle and an
 * image. The subtitle depends on the item's concrete type: only SiteSearchResult items carry
 * plArts, which is read as a JSON array of artist names, and other items get an empty subtitle.
 * The image is reset, then requested through PlaylistImageCallback, which writes into the same
 * holder.
 */
package com.fennenex.player.letras.frontend.searchadapter.subadapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.api.objs.SiteSearchResult
import org.json.JSONArray
import org.json.JSONException
import unnamed.ImageCallback
import coil.ImageLoader
import unnamed.PlaylistViewHolder
import unnamed.QueryHighlighter
import unnamed.SearchableItem

class PlaylistsAdapter(context: Context, private val imageLoader: ImageLoader):
    SubsectionAdapter<PlaylistViewHolder>(context.getString(R.string.playlists)) {

    override fun createItemHolder(parent: ViewGroup): PlaylistViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_playlist_item, parent, false)
        return PlaylistViewHolder(view)
    }

    override fun bindItemContent(holder: PlaylistViewHolder, item: SearchableItem) {
        val context: Context = holder.itemView.context
        val fadeDurationMs = context.resources.getInteger(R.integer.cross_fade_transition_duration)

        // Loads the title
        holder.titleView.text = item.searchableTitle?.let { QueryHighlighter.highlight(it, query) }
        if (item is SiteSearchResult) {
            val plArts = item.plArts
            if (!plArts.isNullOrEmpty()) {
                // plArts is parsed as a JSON array of artist names. JSONArray throws JSONException
                // when the text is not a JSON array, and the plain subtitle is shown instead.
                try {
                    val jsonArray = JSONArray(plArts)

                    val artists = mutableListOf<String?>()
                    for (index in 0 until jsonArray.length()) {
                        val artistName = jsonArray.getString(index)
                        artists.add(artistName)
                    }

                    // joinToString uses ", " by default, so ["A","B"] becomes "A, B" and an empty
                    // array [] gives an empty subtitle; the text is set only after the whole loop,
                    // so a failure midway never shows a partial list.
                    val artistsFormatted = artists.joinToString()
                    holder.subtitleView.text = artistsFormatted
                } catch (e: JSONException) {
                    holder.subtitleView.text = item.searchableSubtitle
                }
            } else {
                // Items with no plArts value fall back to the subtitle the item reports itself.
                holder.subtitleView.text = item.searchableSubtitle
            }
        } else {
            holder.subtitleView.text = ""
        }

        // Loads the image
        holder.imageContainer.loadUrl(null)
        item.getSearchableImage(context, imageLoader, PlaylistImageCallback(holder))
    }

    class PlaylistImageCallback(private val holder: PlaylistViewHolder): ImageCallback {
        override fun onLoadCleared() { /* not implemented */ }

        override fun onBitmapLoaded(bitmap: Bitmap) {
            holder.imageContainer.loadBitmap(bitmap)
        }

        override fun onImagePathLoaded(imagePath: String) {
            holder.imageContainer.loadUrl(imagePath)
        }
    }
}
