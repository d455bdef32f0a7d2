package com.fennenex.player.letras.activities.bottomactionsheets

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.BottomSheetActivity
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomActionSheetAdapter

import unnamed.Dimensions
import unnamed.lf1
import unnamed.uy6

/**
 * Subclasses must have their state ready before calling super.onCreate, because the adapter and
 * header are built here.
 */
abstract class BottomActionSheetActivity : BottomSheetActivity() {

    abstract fun createAdapter(): BottomActionSheetAdapter

    abstract fun createHeaderView(): View

    override fun shouldAnimateEnter(): Boolean = false

    final override fun getInitialOffsets(): uy6<Int, Int> {
        return uy6(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismissing without a choice returns RESULT_CANCELED. Subclasses replace this result when
        // an action is picked.
        setResult(RESULT_CANCELED)
        setRecyclerBackgroundColor(
            lf1.c(
                this,
                R.color.default_overflow_background
            )
        )
        setRecyclerAdapter(createAdapter())
        val header = createHeaderView()
        setHeaderView(header)
        val root = findViewById<View>(android.R.id.content)
        // Kept hidden until the sheet is sized, so the first frame never shows the wrong height.
        root.visibility = View.INVISIBLE
        // Once laid out, size the sheet to the space left below the header and the last list item.
        root.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed at once so the sizing runs only on the first pre-draw.
                root.getViewTreeObserver().removeOnPreDrawListener(this)
                val dimensions = Dimensions(this@BottomActionSheetActivity)
                val recyclerView = getListView()
                val child = recyclerView.getChildAt(recyclerView.childCount - 1)
                // Example: root 1920, header 200, last child bottom 600 gives 1120. An empty list
                // counts as 0.
                val remainingSpace = root.height - (header.height + (child?.bottom ?: 0))
                // The sheet is never shorter than the minimum height.
                val size = Math.max(remainingSpace, dimensions.minimumHeight)
                setSheetHeight(size, false)
                setExpandedHeight(size, false)
                root.visibility = View.VISIBLE
                finishLayoutPass()
                // Returning false skips this frame so the next one draws with the new height.
                return false
            }
        })
    }
}
