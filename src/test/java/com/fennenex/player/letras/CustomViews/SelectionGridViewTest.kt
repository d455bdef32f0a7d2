/*
 * Checks how SelectionGridView shares cards between its two columns. Each card goes to the column
 * with the lower weight total, and a card's weight comes from its selection's thumb count. The
 * adapter's views are plain text views holding titles, so the order in each column can be read
 * back.
 */
package com.fennenex.player.letras.CustomViews

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.fennenex.player.letras.Backend.API.Letras.GsonObjs.Selection
import com.fennenex.player.letras.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectionGridViewTest {

    private fun selection(title: String, thumbs: Int) = Selection(title).apply {
        // The URLs differ only by title and index; updateAPISelection is called once albumThumbs
        // holds them.
        albumThumbs = ArrayList((1..thumbs).map { "https://img.example/$title/$it.jpg" })
        updateAPISelection()
    }

    @Test
    fun cardsGoToTheShorterColumnByWeight() {
        val context = RuntimeEnvironment.getApplication()
        // One thumb makes a 1x1 card (weight 2), three make a 1x3 card (weight 1).
        val selections = listOf(selection("a", 1), selection("b", 3), selection("c", 3), selection("d", 2))
        // Never attached to a window: the columns are filled as soon as the adapter is set.
        val grid = SelectionGridView(context)
        grid.setAdapter(object : BaseAdapter() {
            override fun getCount() = selections.size
            override fun getItem(position: Int) = selections[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?) =
                TextView(context).apply { text = selections[position].title }
        })

        val left = grid.findViewById<LinearLayout>(R.id.leftColumn)!!
        val right = grid.findViewById<LinearLayout>(R.id.rightColumn)!!
        // a (2) left; b (1) and c (1) right until it reaches 2; d goes left on the tie.
        assertEquals(listOf("a", "d"), (0 until left.childCount).map { (left.getChildAt(it) as TextView).text.toString() })
        assertEquals(listOf("b", "c"), (0 until right.childCount).map { (right.getChildAt(it) as TextView).text.toString() })

        // Refreshing redistributes the cards without keeping the earlier views, so each column
        // still holds two.
        grid.refresh()
        assertEquals(2, left.childCount)
        assertEquals(2, right.childCount)
    }

    @Test
    fun adapterSetBeforeTheGridIsShownLaysOut() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val selections = listOf(selection("a", 1), selection("b", 3))
        val grid = SelectionGridView(activity)
        grid.setAdapter(object : BaseAdapter() {
            override fun getCount() = selections.size
            override fun getItem(position: Int) = selections[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?) =
                TextView(activity).apply { text = selections[position].title }
        })

        // Attached only after the adapter is set. Once the main looper idles, a (weight 2) sits
        // left and b (weight 1) goes right, the right column being lighter at 0.
        activity.setContentView(grid)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, grid.findViewById<LinearLayout>(R.id.leftColumn)!!.childCount)
        assertEquals(1, grid.findViewById<LinearLayout>(R.id.rightColumn)!!.childCount)
    }
}
