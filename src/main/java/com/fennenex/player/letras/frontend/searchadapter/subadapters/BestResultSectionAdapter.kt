/*
 * Wraps a BestResultAdapter limited to one item, whose expand button is never shown, and pairs it
 * with a section title adapter for the search list. When compactMode is on, the best result
 * adapter draws its own header and title action and the separate title row is dropped. When it is
 * off, the title adapter comes first. Item clicks are forwarded to listener.
 */
package com.fennenex.player.letras.frontend.searchadapter.subadapters

import android.content.Context
import unnamed.ChildAdapterRegistry
import coil.ImageLoader
import unnamed.SearchSectionTitleAdapter
import unnamed.SearchableItem

class BestResultSectionAdapter(context: Context, private val imageLoader: ImageLoader) : ChildAdapterRegistry() {

    var compactMode = false
        set(value) {
            // Equal values return early, so the child adapter list is only rebuilt on a real
            // change.
            if (value == field) return
            field = value
            updateAdapters()
        }

    var listener: BestResultListener? = null

    private val bestResultAdapter = BestResultAdapter(context, imageLoader)
    private val titleAdapter by lazy { SearchSectionTitleAdapter(bestResultAdapter.title) }
    /**
     * Only one best result is ever shown.
     */
    private var maxItems = 1

    init {
        bestResultAdapter.expandButtonVisibility = SubsectionAdapter.ExpandButtonVisibility.NEVER_VISIBLE
        bestResultAdapter.maxVisibleItems = maxItems
        bestResultAdapter.listener = object : SubsectionAdapter.SubsectionListener {
            override fun onSeeMoreClick() {

            }

            override fun onItemClick(item: SearchableItem, position: Int) {
                listener?.onItemClick(item, position)
            }
        }
        updateAdapters()
    }

    private fun updateAdapters() {
        bestResultAdapter.showHeader = compactMode
        bestResultAdapter.showTitleAction = compactMode

        if (compactMode) setAdapters(listOf(bestResultAdapter))
        else setAdapters(listOf(titleAdapter, bestResultAdapter))
    }

    fun showBestResult(query: String, item: SearchableItem?) {
        // The title adapter is kept in step even in compact mode, so it is correct when compact mode ends.
        titleAdapter.expanded = item != null
        bestResultAdapter.showBestResult(query, item)
    }

    interface BestResultListener {
        fun onItemClick(item: SearchableItem, position: Int)
    }
}
