/*
 * Checks under Robolectric that a ScrollableToolbar given a RecyclerView wraps the list's adapter
 * in a HeaderFooterAdapter and moves a pinned header up with the list's scroll, stopping at the
 * header's pinned position. The toolbar and list must both be in the content view before
 * setDependentRecyclerView is called. The main looper is idled after setup and again after each
 * scroll, before any view state is read.
 */
package com.fennenex.utillibrary.CustomViews

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.HeaderFooterAdapter

@RunWith(RobolectricTestRunner::class)
class ScrollableToolbarTest {
    /**
     * Forty rows of 100px each give 4000px of content, far more than the 800px-high list, so a
     * 600px scroll really moves it.
     */
    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 40
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    @Test
    fun pinnedHeaderFollowsTheListUpToItsPinnedPosition() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = Rows() }
        val toolbar = ScrollableToolbar(activity, null)
        val header = View(activity)
        toolbar.addView(header, ScrollableToolbarLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200).apply {
            childType = 1
            pinnedPosition = 50f
        })
        activity.setContentView(FrameLayout(activity).apply {
            addView(list, FrameLayout.LayoutParams(480, 800))
            addView(toolbar, FrameLayout.LayoutParams(480, 200))
        })
        toolbar.setDependentRecyclerView(list)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(list.adapter is HeaderFooterAdapter)
        // One item more than the 40 that Rows reports, added by the wrapping adapter.
        assertEquals(41, list.adapter!!.itemCount)

        list.scrollBy(0, 600)
        shadowOf(Looper.getMainLooper()).idle()
        // The header is 200px tall and pinned at 50, so it rises until only 50px of it remain: 50
        // − 200 = −150, although the list scrolled 600px.
        assertEquals(-150f, header.translationY, 1f)
    }
}
