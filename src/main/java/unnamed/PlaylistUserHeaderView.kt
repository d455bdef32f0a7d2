/*
 * Shows a playlist header built from an inflated layout, keeping references to its image
 * container, background, title and subtitle views. Title and subtitle are exposed as text
 * properties, and loadImage tints the background and loads an image URL. getContentView must run
 * before the other members, because it is the only place the views are assigned.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.ImageContainerView

class UserPlaylistHeaderView(context: Context) : TitledImageView(context) {
    /**
     * Reading any of these lateinit views before getContentView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageContainerView: ImageContainerView
    private lateinit var imageContainerBackgroundView: AppCompatImageView
    private lateinit var titleView: AppCompatTextView
    private lateinit var subtitleView: AppCompatTextView

    override fun getContentView(): View {
        val view = inflate(context, R.layout.bottom_sheet_header_view_playlist_user, null)
        imageContainerView = view.findViewById(R.id.image_container_view)
        imageContainerBackgroundView = view.findViewById(R.id.image_container_background_view)
        titleView = view.findViewById(R.id.title_view)
        subtitleView = view.findViewById(R.id.subtitle_view)

        return view
    }

    /**
     * Yields an empty string when the view's text is null.
     */
    override var title: String
        get() = titleView.text?.toString() ?: ""
        set(value) {
            titleView.text = value
        }

    override var subtitle: String
        get() = subtitleView.text?.toString() ?: ""
        set(value) {
            subtitleView.text = value
        }

    override fun loadImage(imageUrl: String?, backgroundColor: Int?) {
        val imageView = imageContainerView

        // Update color
        if (backgroundColor != null) {
            val color = backgroundColor.toInt()
            val background = DrawableCompat.wrap(
                imageContainerBackgroundView.background
            )
            // The wrapped drawable is tinted and then assigned back, so the view shows the tinted
            // version.
            if (background != null) {
                DrawableCompat.setTint(background, color)
                imageContainerBackgroundView.background = background
            }
        }

        // Load image
        imageView.loadUrl(imageUrl)
    }
}
