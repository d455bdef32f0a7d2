/*
 * Checks how a section adapter presents a wrapped item adapter: a title row, the wrapped items up
 * to a limit, and an expand row. It also checks how the wrapped adapter's change notices come out
 * in section positions. Each test wraps a stub adapter and reads the section's itemCount, its view
 * types, or the notices a registered observer receives.
 */
package com.talmeto.utils.recyclerview.section

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.utils.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TitledVerticalSectionAdapterTest {
    /**
     * A stub whose count a test can change directly without notifying, so the assertions made
     * after a change rely on the section reading the count anew.
     */
    private class Items(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    @Test
    fun sectionAddsTitleAndSeeMoreAroundTheLimitedItems() {
        val items = Items(5)
        val section = TitledVerticalSectionAdapter(R.string.section_see_more, items)
        section.setItemLimit(3)

        // title + 3 items + "see more", since 5 items exceed the limit
        assertEquals(5, section.itemCount)
        assertEquals(TitledVerticalSectionAdapter.ViewType.TITLE.ordinal, section.getItemViewType(0))
        // Position 4 follows the title at 0 and the three limited items at 1 to 3.
        assertEquals(TitledVerticalSectionAdapter.ViewType.EXPAND_BUTTON.ordinal, section.getItemViewType(4))

        items.count = 2
        // below the limit: no "see more"
        assertEquals(3, section.itemCount)
        section.setExpandButtonVisibility(TitledSectionAdapter.ExpandButtonVisibility.ALWAYS_VISIBLE)
        // ALWAYS_VISIBLE adds the expand row even below the limit: title, two items and expand
        // make 4.
        assertEquals(4, section.itemCount)
        items.count = 0
        // With no items the section shows no rows at all, dropping its title and expand row too.
        assertEquals(0, section.itemCount)
    }

    @Test
    fun aWrappedItemMovedIsReportedAsAMoveBelowTheTitle() {
        val items = Items(5)
        val section = TitledVerticalSectionAdapter(R.string.section_see_more, items)
        val moves = mutableListOf<List<Int>>()
        section.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                moves += listOf(fromPosition, toPosition, itemCount)
            }
        })

        items.notifyItemMoved(1, 3)
        // The wrapped move from 1 to 3 is shifted one down past the title row, becoming 2 to 4,
        // for a single item.
        assertEquals(listOf(listOf(2, 4, 1)), moves)
    }

    @Test
    fun itemsFillingAnEmptyLimitedSectionAreReportedAsTheRowsItShows() {
        val items = Items(0)
        val section = TitledVerticalSectionAdapter(R.string.section_see_more, items)
        section.setItemLimit(3)
        val inserts = mutableListOf<List<Int>>()
        section.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserts += listOf(positionStart, itemCount)
            }
        })

        items.count = 5
        // The notice starts at 0, not 1, because the title row appears together with the items.
        items.notifyItemRangeInserted(0, 5)
        // title + 3 items + "see more"
        assertEquals(listOf(listOf(0, 5)), inserts)
    }
}
