/*
 * Bottom sheet base: the constructor inflates the header layout into this view, sets a top-rounded
 * background and adds the subclass's view to the content container, so both lateinit views are set
 * before any other call can reach them.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R

/**
 * Base layout for bottom sheets, hosting the view given by [getContentView] below a header.
 */
abstract class BottomSheetLayout(context: Context) : ConstraintLayout(context) {

    abstract fun getContentView(): View

    lateinit var contentContainer: FrameLayout
    lateinit var separatorView: View

    init {
        initLayout(context)
    }

    fun initLayout(context: Context) {
        inflate(context, R.layout.bottom_sheet_header, this)
        setBackgroundResource(R.drawable.top_rounded_shape)
        contentContainer = findViewById(R.id.content_container)
        separatorView = findViewById(R.id.separator)

        // This runs inside the constructor, before a subclass's own properties are initialized, so
        // an override must not rely on them; the view fills the width, wraps its height and is
        // centered vertically.
        val contentView = getContentView().apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }
        contentContainer.addView(contentView)

        isInEditMode
    }

    fun hideSeparator() {
        separatorView.visibility = View.GONE
    }
}
