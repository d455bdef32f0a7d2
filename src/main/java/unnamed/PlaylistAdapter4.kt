/*
 * Feeds a RecyclerView an ordered run of rows: a create-playlist row at position 0 while
 * showFavorites is true, one row per stored playlist, then a trailing spacer whose height comes
 * from setItemHeight. setPlaylists copies the data in and rebinds everything, taps go out through
 * the Listener, and playlist artwork is loaded asynchronously through the injected Coil
 * ImageLoader. Positions map to playlists by subtracting one when the create row is shown.
 */
package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Playlist
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

class PlaylistAdapter4(
    private val imageLoader: ImageLoader
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives row taps; each call passes the PlaylistItem bound to the tapped row, except the
     * create row, which carries no item.
     */
    interface Listener {
        fun onPlaylistSelected(playlist: PlaylistItem)
        fun onPlaylistLongPressed(playlist: PlaylistItem)
        fun onCreatePlaylistSelected()
    }

    companion object {
        private const val VIEW_TYPE_CREATE_PLAYLIST = 1
        private const val VIEW_TYPE_FAVORITES = 2
        private const val VIEW_TYPE_PLAYLIST = 3
        private const val VIEW_TYPE_SPACER = 4
    }

    private var itemHeight = 0
    private val playlists: ArrayList<PlaylistItem> = ArrayList()
    private var showFavorites = true
    private var listener: PlaylistAdapter4.Listener? = null
    private var textColors: Pair<Int, Int>? = null

    override fun getItemCount() = if (showFavorites) {
        // create button + number of playlists + spacer
        2 + playlists.size
    } else {
        // number of playlists + spacer
        1 + playlists.size
    }

    /**
     * The checks run in order, and the spacer test must come before the playlist lookup, because
     * the spacer's position minus the offset equals playlists.size. Example: with showFavorites
     * and three playlists, itemCount is 5; position 0 is the create row, 4 is the spacer, and 1 to
     * 3 read playlists[0] to playlists[2].
     */
    override fun getItemViewType(position: Int): Int {
        // [Create Playlist, Favorite, Playlist 1, Playlist 2, ..., Spacer]

        return when {
            // Create playlist
            showFavorites && position == 0 -> {
                VIEW_TYPE_CREATE_PLAYLIST
            }
            // Spacer
            position == itemCount - 1 -> {
                VIEW_TYPE_SPACER
            }
            // Favorites playlist
            playlists[(position - if (showFavorites) 1 else 0)].type == Playlist.Type.FAVORITE -> {
                VIEW_TYPE_FAVORITES
            }
            // Regular playlist
            else -> {
                VIEW_TYPE_PLAYLIST
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the position, and each cast holds because onCreateViewHolder
        // built the matching holder class for that type; favorites and regular rows share
        // PlaylistViewHolder.
        when (val viewType = getItemViewType(position)) {
            VIEW_TYPE_CREATE_PLAYLIST -> bindCreatePlaylist(
                holder as PlaylistAdapter4.CreatePlaylistViewHolder,
                position
            )
            VIEW_TYPE_FAVORITES -> bindFavorites(
                holder as PlaylistAdapter4.PlaylistViewHolder,
                position
            )
            VIEW_TYPE_PLAYLIST -> bindPlaylist(
                holder as PlaylistAdapter4.PlaylistViewHolder,
                position
            )
            VIEW_TYPE_SPACER -> bindSpacer(holder as SpacerViewHolder)
            else -> throw RuntimeException("Unknown viewType: $viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_CREATE_PLAYLIST -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.playlist_creation_item,
                        parent,
                        false
                    )
                PlaylistAdapter4.CreatePlaylistViewHolder(view)
            }
            VIEW_TYPE_FAVORITES, VIEW_TYPE_PLAYLIST -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.playlist_item,
                        parent,
                        false
                    )
                // Custom colours are applied only here, when the holder is built, so holders
                // created before setTextColors keep their old colours when rebound.
                PlaylistAdapter4.PlaylistViewHolder(view).apply {
                    textColors?.let { (nameColor, songCountColor) ->
                        nameView.setTextColor(nameColor)
                        songCountView.setTextColor(songCountColor)
                    }
                }
            }
            VIEW_TYPE_SPACER -> {
                SpacerViewHolder(parent.context)
            }
            else -> throw RuntimeException("Unknown viewType: $viewType")
        }

    fun setItemHeight(height: Int) {
        if (height == itemHeight) return
        itemHeight = height
        // The spacer is always the last position, so only that row is rebound to pick up the new
        // height.
        notifyItemChanged(itemCount - 1)
    }

    fun setShowFavorites(show: Boolean) {
        // Stores the flag without notifying the RecyclerView, so the count and positions shown
        // change only after the next notification, such as the one setPlaylists sends.
        showFavorites = show
    }

    fun setListener(newListener: PlaylistAdapter4.Listener?) {
        listener = newListener
    }

    /**
     * Colours of the playlist rows' name and song count, for a list whose background does not
     * follow the theme. Without them the rows take the theme's text colours.
     */
    fun setTextColors(nameColor: Int, songCountColor: Int) {
        textColors = Pair(nameColor, songCountColor)
    }

    fun setPlaylists(newPlaylists: List<PlaylistItem>) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until setPlaylists is called again.
        playlists.clear()
        playlists.addAll(newPlaylists)
        notifyDataSetChanged()
    }

    private fun bindFavorites(holder: PlaylistAdapter4.PlaylistViewHolder, position: Int) {
        val context = holder.itemView.context
        // Same offset as getItemViewType: one when the create row occupies position 0.
        val playlist = playlists[(position - if (showFavorites) 1 else 0)]

        holder.itemView.setOnClickListener {
            listener?.onPlaylistSelected(playlist)
        }

        // The favorites row shows a fixed label instead of the playlist title; songCount is both
        // the plural quantity and the shown number, and a null count throws here.
        holder.nameView.text = context.getString(R.string.favorite_songs)
        holder.songCountView.text = context.resources.getQuantityString(
            R.plurals.songs_number,
            playlist.songCount!!,
            playlist.songCount!!
        )

        // Unlike regular rows, the image gets a stroked frame and a fixed icon, with no tint and
        // no image request.
        holder.imageView.setBackgroundResource(R.drawable.rectangle_with_4dp_radius_and_1dp_stroke)
        holder.imageView.setImageResource(R.drawable.ic_playlists_musicas_favoritas)
    }

    private fun bindCreatePlaylist(
        holder: PlaylistAdapter4.CreatePlaylistViewHolder,
        position: Int
    ) {
        holder.itemView.setOnClickListener {
            listener?.onCreatePlaylistSelected()
        }
    }

    private fun bindPlaylist(holder: PlaylistAdapter4.PlaylistViewHolder, position: Int) {
        val context = holder.itemView.context
        val playlist = playlists[(position - if (showFavorites) 1 else 0)]

        holder.itemView.setOnClickListener {
            listener?.onPlaylistSelected(playlist)
        }

        holder.itemView.setOnLongClickListener {
            listener?.onPlaylistLongPressed(playlist)
            true
        }

        holder.nameView.text = playlist.title
        holder.songCountView.text = context.resources.getQuantityString(
            R.plurals.songs_number,
            playlist.songCount!!,
            playlist.songCount!!
        )

        holder.imageView.setBackgroundResource(R.drawable.rectangle_with_4dp_radius)
        val backgroundDrawable = holder.imageView.background
        // The background is set again on every bind and then multiplied by the playlist's colour,
        // falling back to a light gray when the playlist has none.
        val color = playlist.color ?: ContextCompat.getColor(context, R.color.system_gray_9_light)
        backgroundDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)

        // The artist image is read from a file path on the calling thread; createFromPath returns
        // null when the file can't be decoded.
        val drawable = Drawable.createFromPath(playlist.artistImage)

        // Placeholder and error share one drawable, so a failed load looks the same as a pending
        // one.
        val request = ImageRequest.Builder(context)
            .data(drawable)
            .placeholder(R.drawable.ic_placeholder_artistas_com_bg)
            .error(R.drawable.ic_placeholder_artistas_com_bg)
            .transformations(RoundedCornersTransformation(context.resources.getDimension(R.dimen.placeholder_small_corner_radius)))
            .target(holder.imageView)
            .build()
        imageLoader.enqueue(request)
    }

    private fun bindSpacer(holder: SpacerViewHolder) {
        // Sets the height on the row's existing layout params; setItemHeight rebinds this row so a
        // new height takes effect.
        holder.itemView.layoutParams.height = itemHeight
        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
    }

    class CreatePlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class PlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.playlist_image_view)
        val nameView: TextView = view.findViewById(R.id.playlist_name_view)
        val songCountView: TextView = view.findViewById(R.id.playlist_song_count_view)
    }
}
