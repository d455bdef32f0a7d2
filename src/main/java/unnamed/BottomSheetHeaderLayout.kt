package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R

/**
 * BottomSheetHeaderLayout
 * @property contentContainer FrameLayout where subclasses must add their views, using
 * the [setHeaderContentView] method.
 */
abstract class BottomSheetHeaderLayout : ConstraintLayout {

    /**
     * Set in inflateHeader, which the constructor calls; reading it before that throws.
     */
    lateinit var contentContainer: FrameLayout

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateHeader(context)
    }

    fun inflateHeader(context: Context) {
        // The header layout must be inflated before content_container can be found.
        inflate(context, R.layout.letras_bottom_sheet_header_view, this)
        contentContainer = findViewById(R.id.content_container)

        // This runs during construction, so property initialisers of a subclass have not run yet.
        onCreateContent(context)

        if (isInEditMode) {
            return
        }
    }

    /**
     * Optional callback.
     * Allows the subclass to inflate any extra views on [contentContainer].
     */
    open fun onCreateContent(context: Context) {}

    /**
     * Use this method to add a view to the center of the BottomSheetHeaderLayout.
     *
     * @param view the view to be added to [contentContainer]
     */
    fun setHeaderContentView(view: View) {
        // Any previous content is replaced, so only one content view is kept.
        contentContainer.removeAllViews()
        // Adding the view first gives it FrameLayout params, so the centring below takes effect.
        contentContainer.addView(view)

        (view.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
    }
}
