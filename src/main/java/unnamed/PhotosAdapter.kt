/*
 * Shows photos in a RecyclerView as fixed-size square cells loaded with Coil, using the thumbnail
 * when there is one. The adapter keeps its own copy of the list, which setPhotos replaces as a
 * whole. Taps and long presses go to one optional listener with the photo and its position at the
 * time of the touch.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Photo

/**
 * A grid of square photo cells of [photoSize] px: a tap opens the photo, a long press its menu.
 */
class PhotosAdapter(
    private val context: Context,
    private val imageLoader: ImageLoader,
    photos: List<Photo>,
    private val photoSize: Int
) : RecyclerView.Adapter<PhotosAdapter.PhotoHolder>() {

    interface OnPhotoClickListener {
        fun onPhotoClick(photo: Photo, index: Int)
        fun onPhotoMenuClick(photo: Photo, index: Int)
    }

    /**
     * A copy, so later changes to the caller's list do not reach the adapter until setPhotos.
     */
    private val photos = ArrayList(photos)
    private var listener: OnPhotoClickListener? = null

    /**
     * Passing null removes the listener; touches are then ignored.
     */
    fun setOnPhotoClickListener(listener: OnPhotoClickListener?) {
        this.listener = listener
    }

    fun setPhotos(photos: List<Photo>) {
        this.photos.clear()
        this.photos.addAll(photos)
        // Every cell is rebound, since old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val image = ImageView(context).apply {
            // Each cell is photoSize by photoSize pixels: 300 gives a 300 x 300 crop of the
            // photo's center.
            layoutParams = FrameLayout.LayoutParams(photoSize, photoSize)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return PhotoHolder(FrameLayout(context).apply { addView(image) }, image)
    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val photo = photos[position]
        imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(photo.thumbUrl ?: photo.imageUrl)
                .placeholder(R.drawable.placeholder_photo_with_12dp_padding)
                .target(holder.image)
                .crossfade(true)
                .build()
        )
        // The index is read at click time, so a row moved since binding reports where it is now.
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            // NO_POSITION comes up while the item is being removed or the data is changing, and
            // the tap is then ignored.
            if (index != RecyclerView.NO_POSITION) listener?.onPhotoClick(photos[index], index)
        }
        holder.itemView.setOnLongClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) listener?.onPhotoMenuClick(photos[index], index)
            // Returning true consumes the long press even when no listener is set.
            true
        }
    }

    class PhotoHolder(itemView: FrameLayout, val image: ImageView) : RecyclerView.ViewHolder(itemView)
}
