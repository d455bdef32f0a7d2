/*
 * Builds a horizontal row holding a 48dp image and an 18sp title, with 16dp padding on every side.
 * setTitle sets the text at once. setImage queues an asynchronous Coil request that crops the
 * loaded picture to a circle. The same placeholder drawable is shown while loading, when loading
 * fails and when the url is null.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.fennenex.player.letras.R

/**
 * The artist's header in the artist's action sheet: the round photo and the name.
 */
class ArtistSheetHeaderView(context: Context) : LinearLayout(context) {
    private val imageView = ImageView(context)
    private val titleView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = dp(16)
        setPadding(padding, padding, padding, padding)
        // The image size is fixed at 48×48dp, and the padding value is reused as the gap between
        // the image and the title.
        addView(imageView, LayoutParams(dp(48), dp(48)))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = padding })
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    fun setImage(url: String?) {
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .placeholder(R.drawable.placeholder_miniplayer)
                .error(R.drawable.placeholder_miniplayer)
                .fallback(R.drawable.placeholder_miniplayer)
                .transformations(CircleCropTransformation())
                .target(imageView)
                .build()
        )
    }

    /**
     * Converts dp to pixels for the current display and truncates the result: at a density of
     * 1.33, 16dp gives 21.28, which becomes 21px.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
