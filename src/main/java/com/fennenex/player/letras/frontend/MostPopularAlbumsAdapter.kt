/*
 * Shows a ranked list of albums on top of BaseListAdapter, creating and binding only the album
 * rows and leaving the header, footer and spacer to the base class. Each row shows its 1-based
 * rank, name, artist names and cover. Clicks, long clicks and overflow clicks go to the base
 * listener with the album and its item index. Rows bound during the base animation window slide
 * in.
 */
package com.fennenex.player.letras.frontend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.ImageContainerView
import unnamed.AnimationListener
import unnamed.ArtistDiscography

class MostPopularAlbumsAdapter : BaseListAdapter<ArtistDiscography>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val context = holder.itemView.context
        if (getItemViewType(i) == 2) {
            // Removes the header offset; with a header, adapter position 1 is album 0, shown as
            // rank 1.
            val pos = i - (if (hasHeader) 1 else 0)
            val album = getItem(pos)
            val albumHolder = holder as? AlbumViewHolder
            albumHolder?.indexView?.text = "${pos + 1}"
            albumHolder?.nameView?.text = album.getDisplayName(context)
            albumHolder?.artistView?.text = album.getArtistNamesOrUnknown(context)
            albumHolder?.imageView?.loadUrl(album.cover?.imageUrl)
            albumHolder?.itemView?.setOnClickListener {
                listener?.onItemClick(album, pos)
            }
            albumHolder?.itemView?.setOnLongClickListener {
                listener?.onItemLongClick(album, pos)
                // Returning true marks the long click as handled.
                true
            }
            albumHolder?.overflowView?.setOnClickListener {
                listener?.onOverflowClick(it, album)
            }
            // animateIn receives the adapter position, so with a header the first album starts two
            // offsets down.
            albumHolder?.itemView?.let { animateIn(it, i, AnimationListener()) }
        } else {
            super.onBindViewHolder(holder, i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val albumView = LayoutInflater.from(parent.context)
                .inflate(R.layout.most_popular_album_item, parent, false)
            AlbumViewHolder(albumView)
        } else {
            // Header, footer and spacer holders come from the base class.
            super.onCreateViewHolder(parent, viewType)
        }
    }

    class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val indexView: TextView = itemView.findViewById(R.id.album_index)
        val nameView: TextView = itemView.findViewById(R.id.album_name)
        val artistView: TextView = itemView.findViewById(R.id.artist_name)
        val imageView: ImageContainerView = itemView.findViewById(R.id.album_image)
        val overflowView: View = itemView.findViewById(R.id.overflow)
    }
}
