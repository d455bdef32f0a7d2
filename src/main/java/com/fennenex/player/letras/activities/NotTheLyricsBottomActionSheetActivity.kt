/*
 * Shows a bottom sheet with two fixed actions, searching for lyrics or marking the song as
 * instrumental, under a header saying the lyrics are not from this song. The base class asks this
 * activity for its adapter and header. Picking an action sets a numeric result code for the
 * launching activity and finishes this one.
 */
package com.fennenex.player.letras.activities

import android.view.View
import com.fennenex.player.letras.activities.bottomactionsheets.BottomActionSheetActivity
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomActionSheetAdapter
import com.fennenex.player.letras.frontend.bottomactionsheet.BottomSheetAction
import com.fennenex.player.letras.frontend.bottomactionsheet.CustomDefaultActionData
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import com.fennenex.player.letras.R
import unnamed.AnalyticsPage
import unnamed.BottomSheetHeaderView

class NotTheLyricsBottomActionSheetActivity : BottomActionSheetActivity(), BottomActionSheetAdapter.ActionListener {

    companion object {

        /**
         * Sets the order of the sheet's entries. onDefaultActionSelected has a branch for exactly
         * these two actions.
         */
        val defaultActions = listOf(BottomSheetAction.searchForLyrics, BottomSheetAction.markAsInstrumental)

    }

    override fun getAnalyticsPage(): AnalyticsPage? = null

    override fun createAdapter(): BottomActionSheetAdapter {
        val adapter = BottomActionSheetAdapter(this, imageLoader)
        adapter.setItems(defaultActions)
        adapter.listener = this
        return adapter
    }

    override fun createHeaderView(): View {
        val view = BottomSheetHeaderView(this)
        view.setTitle(getString(R.string.lyrics_footer_view_not_from_this_song))
        return view
    }

    /**
     * Result 100 answers the search action and 101 the instrumental one, so the caller must check
     * for these exact codes. Any other action throws, which can only happen if defaultActions
     * gains an entry without a branch here.
     */
    override fun onDefaultActionSelected(action: DefaultAction) {
        when (action) {
            DefaultAction.SEARCH_FOR_LYRIC -> {
                setResult(100)
            }
            DefaultAction.MARK_AS_INSTRUMENTAL -> {
                setResult(101)
            }
            else -> throw RuntimeException("Action not supported by this class")
        }
        finish()
    }

    override fun onCustomActionSelected(action: CustomDefaultActionData<*>) {
        // Do nothing
    }

}
