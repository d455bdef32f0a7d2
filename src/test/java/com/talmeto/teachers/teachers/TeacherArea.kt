package com.talmeto.teachers.teachers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.talmeto.teachers.TeacherMainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The teacher area opened on one page as AppNavigator opens it, and what its windows show. */
class TeacherArea(page: Int, extras: Intent.() -> Unit = {}) {
    val activity: TeacherMainActivity = Robolectric.buildActivity(
        TeacherMainActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TeacherMainActivity::class.java)
            .putExtra("page_bundle_key", page).apply(extras)
    ).setup().get()

    val navController: NavController
        get() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController

    /** The activity's window and the windows of the sheets and dialogs open in the teacher area. */
    fun roots(): List<View> = listOf(activity.window.decorView) +
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    fun find(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun allTexts() = roots().flatMap { root -> find(root).filter { it.isShown }.map { it.text.toString() } }

    /** Runs the main looper, its clock going on as the screens' animations need, until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            roots().forEach {
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                it.layout(0, 0, 1080, it.measuredHeight)
            }
            Thread.sleep(20)
        }
        assertTrue(allTexts().toString(), condition())
    }

    fun view(id: Int): View = roots().reversed().firstNotNullOf { it.findViewById<View>(id) }

    /** The shown text view whose text is this one. */
    fun text(text: String): TextView = roots().reversed().flatMap { find(it) }.first { it.isShown && it.text.toString() == text }
}

/**
 * The colour that this view's window draws (under native graphics) at the view's centre, or [dx] pixels in from its
 * start edge: an icon's colour, and beside it the bar it stands on.
 */
fun View.pixelInWindow(dx: Int? = null): Int {
    val bounds = Rect().also { getDrawingRect(it); (rootView as ViewGroup).offsetDescendantRectToMyCoords(this, it) }
    val window = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
    rootView.draw(Canvas(window))
    return window.getPixel(dx?.let { bounds.left + it } ?: bounds.centerX(), bounds.centerY())
}

/** Asserts (under native graphics) that what the toolbar shows, its texts and its arrow, reads on its bar. */
fun Toolbar.assertReadsOnItsBar() {
    val bar = pixelInWindow(dx = width - 2)
    for (view in children.filter { it.isShown && it.width > 0 }) {
        val colour = if (view is TextView) view.currentTextColor else view.pixelInWindow()
        assertTrue("$view", ColorUtils.calculateContrast(colour, bar) > 3)
    }
}
