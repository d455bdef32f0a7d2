/*
 * Supplies the folder header content for a bottom sheet. getContentView inflates the layout and
 * binds its views, and title and subtitle then read and write the bound text views. Those
 * properties throw if they are used before getContentView has run.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.ImageContainerView

class FolderBottomSheet(context: Context) : BottomSheetLayout(context = context) {
    private lateinit var imageContainerView: ImageContainerView
    private lateinit var titleView: AppCompatTextView
    private lateinit var subtitleView: AppCompatTextView

    /**
     * Reading returns an empty string when the view holds null text.
     */
    var title: CharSequence
        get() = titleView.text ?: ""
        set(value) {
            titleView.text = value
        }

    var subtitle: CharSequence
        get() = subtitleView.text ?: ""
        set(value) {
            subtitleView.text = value
        }

    override fun getContentView(): View {
        val view = inflate(context, R.layout.bottom_sheet_header_view_folder, null)
        imageContainerView = view.findViewById<View>(R.id.image_container_view) as ImageContainerView
        titleView = view.findViewById<View>(R.id.title_view) as AppCompatTextView
        subtitleView = view.findViewById<View>(R.id.subtitle_view) as AppCompatTextView
        return view
    }
}
