package unnamed

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.ImageContainerView

class ArtistSheetHeaderView(context: Context) : BottomSheetContent(context) {

    private lateinit var imageContainerView: ImageContainerView
    private lateinit var titleView: AppCompatTextView

    /**
     * Reading or setting title before getContentView has run throws, because titleView is
     * lateinit. Null text reads back as "".
     */
    var title: CharSequence
        set(value) {
            titleView.text = value
        }
        get() = titleView.text ?: ""

    override fun getContentView(): View {
        return View.inflate(context, R.layout.bottom_sheet_header_view_artist, null).apply {
            imageContainerView = findViewById(R.id.image_container_view)
            titleView = findViewById(R.id.title_view)
        }
    }

    /**
     * Needs getContentView to have run first. url may be null.
     */
    fun setImage(url: String?) {
        imageContainerView.loadUrl(url)
    }

}
