/*
 * Base class for action sheets. Subclasses supply the list adapter and the header view. onCreate
 * installs both, sets a cancel result by default, and keeps the content invisible until the first
 * draw. At that point it sizes the sheet to fit its contents and animates it in, which is why
 * shouldAnimateEnter is false.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.BottomSheetActivity
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomActionSheetAdapter

import androidx.core.content.ContextCompat

abstract class BottomActionSheetActivity : BottomSheetActivity() {

    abstract fun createAdapter(): BottomActionSheetAdapter

    abstract fun createHeaderView(): View

    override val shouldAnimateEnter: Boolean = false

    final override val initialOffsets: Pair<Int, Int> = Pair(0, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the sheet is dismissed without a choice, the caller receives RESULT_CANCELED.
        // Subclasses replace this result when an action is selected.
        setResult(RESULT_CANCELED)
        setRecyclerBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.default_overflow_background
            )
        )
        setRecyclerAdapter(createAdapter())
        val header = createHeaderView()
        setHeaderView(header)
        val root = findViewById<View>(android.R.id.content)
        root.visibility = View.INVISIBLE
        // Once laid out, size the sheet to the space left below the header and the last list item.
        root.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                root.getViewTreeObserver().removeOnPreDrawListener(this)
                val minimumTopOffset = resources.getDimensionPixelSize(R.dimen.toolbar_height)
                // This is the last laid-out row. When the list is empty it is null and counts as
                // 0.
                val child = recyclerView.getChildAt(recyclerView.childCount - 1)
                val remainingSpace = root.height - (header.height + (child?.bottom ?: 0))
                // For example, a 1920 root, a 300 header and a last row bottom of 900 give 720. A
                // result below the toolbar height is raised to the toolbar height. Using the same
                // value for min and max fixes the sheet at one offset.
                val size = Math.max(remainingSpace, minimumTopOffset)
                setMinTopOffset(size, false)
                setMaxTopOffset(size, false)
                root.visibility = View.VISIBLE
                animateEnter()
                // Returning false cancels this draw pass. The listener has already removed itself,
                // so later passes draw normally.
                return false
            }
        })
    }
}
