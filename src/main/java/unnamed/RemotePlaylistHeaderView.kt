/*
 * Fills TitledImageView's content with an inflated header layout and keeps its four child views.
 * It loads the cover with Coil into the image view and rounds its corners. Title and subtitle read
 * and write the text views directly.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.fennenex.player.letras.R

/** The header of a site playlist's sheet: its cover over the playlist's colour, its title and subtitle. */
class RemotePlaylistHeaderView(context: Context) : TitledImageView(context) {

    /**
     * Set only by getContentView, so loadImage, title and subtitle throw
     * UninitializedPropertyAccessException if used before it runs.
     */
    private lateinit var imageBackgroundView: View
    private lateinit var imageView: ImageView
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView

    override fun getContentView(): View =
        View.inflate(context, R.layout.bottom_sheet_image_and_titles_header_container, null).also {
            imageBackgroundView = it.findViewById(R.id.image_background_view)
            imageView = it.findViewById(R.id.image_view)
            titleView = it.findViewById(R.id.title_view)
            subtitleView = it.findViewById(R.id.subtitle_view)
        }

    override fun loadImage(imageUrl: String?, backgroundColor: Int?) {
        // A null colour leaves the background as it was.
        backgroundColor?.let { imageBackgroundView.setBackgroundColor(it) }
        val radius = resources.getDimensionPixelSize(R.dimen.bottom_sheet_header_view_image_corner_radius).toFloat()
        // Loads asynchronously. The placeholder shows until the image arrives, and the same
        // drawable stays if loading fails.
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(imageUrl)
                .placeholder(R.drawable.thumb_playlists_placeholder_empty)
                .error(R.drawable.thumb_playlists_placeholder_empty)
                .transformations(RoundedCornersTransformation(radius))
                .target(imageView)
                .build()
        )
    }

    /**
     * The getter returns whatever the view shows, not a separately stored value.
     */
    override var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    override var subtitle: String
        get() = subtitleView.text.toString()
        set(value) {
            subtitleView.text = value
        }
}
