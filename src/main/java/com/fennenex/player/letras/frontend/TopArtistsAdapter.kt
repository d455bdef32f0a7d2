/*
 * Lists top artists in one of two row layouts, chosen once at construction by CellType. The
 * adapter builds on BaseListAdapter, which supplies the items, the optional header, the listener
 * and every other view type. Only view type 2 is handled here: onCreateViewHolder inflates the
 * minimum or detailed row, and onBindViewHolder sends it to the matching bind method. Both bind
 * methods turn the adapter position into a data index by subtracting the header offset. Each then
 * shows a 1-based rank, loads the image, wires the click, long-click and overflow callbacks, and
 * animates the row in.
 */
package com.fennenex.player.letras.frontend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.ImageContainerView
import unnamed.AnimationSettings
import unnamed.Artist2

/**
 * Adapter to show top artists
 */
class TopArtistsAdapter(private val cellType: CellType) : BaseListAdapter<Artist2>() {

    /**
     * Fixed for the adapter's lifetime, it decides both the inflated layout and the holder class.
     */
    enum class CellType {
        MINIMUM_INFO,
        DETAILED,
    }

    class DetailedHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageContainerView = itemView.findViewById(R.id.artist_image)
        val nameView: TextView = itemView.findViewById(R.id.artist_name)
        val indexView: TextView = itemView.findViewById(R.id.artist_index)
        val genreView: TextView = itemView.findViewById(R.id.genre_name)
        val overflowView: View = itemView.findViewById(R.id.overflow)
    }

    class MinimumInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageContainerView = itemView.findViewById(R.id.artist_image)
        val nameView: TextView = itemView.findViewById(R.id.artist_name)
        val indexView: TextView = itemView.findViewById(R.id.artist_index)
        val overflowView: View = itemView.findViewById(R.id.overflow)
    }

    /**
     * Example: with a header, position 1 reads item 0 and shows rank "1". Click callbacks get the
     * same data index.
     */
    fun bindDetailedRow(holder: DetailedHolder, position: Int) {
        val headerOffset = if (hasHeader()) 1 else 0

        val artist = getItem(position - headerOffset)
        holder.indexView.text = "${(position - headerOffset) + 1}"
        holder.nameView.text = artist.name
        // An artist with no genre gets an empty label, so a recycled row shows no stale genre.
        holder.genreView.text = artist.genre?.label ?: ""

        holder.imageView.apply {
            // The cross-fade duration is set before loadUrl, and the URL may be null when the
            // artist has no image.
            setCrossFadeDurationFromResource(R.integer.cross_fade_transition_duration)
            loadUrl(artist.image?.pathOrImageUrl)
        }
        holder.itemView.apply {
            setOnClickListener {
                listener?.onItemClick(artist, position - headerOffset)
            }

            setOnLongClickListener {
                listener?.onItemLongClick(artist, position - headerOffset)
                true
            }
        }

        holder.overflowView.apply {
            setOnClickListener {
                listener?.onOverflowClick(it, artist)
            }
        }

        // Gets the raw adapter position, not the header-adjusted index.
        animateIn(holder.itemView, position, AnimationSettings())
    }

    fun bindMinimumInfoRow(holder: MinimumInfoHolder, position: Int) {
        val headerOffset = if (hasHeader()) 1 else 0

        val artist = getItem(position - headerOffset)
        // Unlike the detailed row, the rank gets a trailing ". ", as in "3. ".
        holder.indexView.text = "${(position - headerOffset) + 1}. "
        holder.nameView.text = artist.name
        holder.imageView.apply {
            setCrossFadeDurationFromResource(R.integer.cross_fade_transition_duration)
            loadUrl(artist.image?.pathOrImageUrl)
        }
        holder.itemView.apply {
            setOnClickListener {
                listener?.onItemClick(artist, position - headerOffset)
            }

            setOnLongClickListener {
                listener?.onItemLongClick(artist, position - headerOffset)
                true
            }
        }

        holder.overflowView.apply {
            setOnClickListener {
                listener?.onOverflowClick(it, artist)
            }
        }

        animateIn(holder.itemView, position, AnimationSettings())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        // Type 2 is the artist row. The holder type check skips binding when the holder does not
        // match the configured cell type.
        if (type == 2) {
            when (cellType) {
                CellType.MINIMUM_INFO -> {
                    if (holder is MinimumInfoHolder)
                        bindMinimumInfoRow(holder, position)
                }
                CellType.DETAILED -> {
                    if (holder is DetailedHolder)
                        bindDetailedRow(holder, position)
                }
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Must use the same type 2 test and CellType choice as onBindViewHolder, or the holder checks
     * there silently skip binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder = if (viewType == 2) {
        when (cellType) {
            CellType.MINIMUM_INFO -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.minimum_info_top_artist_row, parent, false)
                MinimumInfoHolder(itemView)
            }
            CellType.DETAILED -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.detailed_top_artist_row, parent, false)
                DetailedHolder(itemView)
            }
        }
    } else {
        super.onCreateViewHolder(parent, viewType)
    }
}
