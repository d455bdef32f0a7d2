/*
 * Builds an album header for a bottom sheet from an inflated layout holding an image, a title and
 * a subtitle. getContentView inflates the layout and binds the three lateinit views. Every setter
 * and getter reads those views, so each one throws UninitializedPropertyAccessException if called
 * before getContentView has run.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.ImageContainerView

class AlbumBottomSheetHeader(context: Context) : BottomSheetLayout(context) {

    private lateinit var imageContainerView: ImageContainerView
    private lateinit var titleView: AppCompatTextView
    private lateinit var subtitleView: AppCompatTextView

    override fun getContentView(): View {
        // Inflated with a null parent, so the layout is not attached here and is returned to the
        // caller for placement.
        val contentView = View.inflate(context, R.layout.bottom_sheet_header_view_album, null)
        imageContainerView = contentView.findViewById(R.id.image_container_view)
        titleView = contentView.findViewById(R.id.title_view)
        subtitleView = contentView.findViewById(R.id.subtitle_view)
        return contentView
    }

    /**
     * A null url is passed through to ImageContainerView unchanged.
     */
    fun setImage(url: String?) {
        imageContainerView.loadUrl(url)
    }

    fun setImage(bitmap: Bitmap) {
        imageContainerView.loadBitmap(bitmap)
    }

    fun setTitle(value: CharSequence) {
        titleView.text = value
    }

    fun setSubtitle(value: CharSequence) {
        subtitleView.text = value
    }

    /**
     * Both getters fall back to an empty CharSequence when the view's text is null.
     */
    fun getTitle(): CharSequence = titleView.text ?: ""
    fun getSubtitle(): CharSequence = subtitleView.text ?: ""
}
