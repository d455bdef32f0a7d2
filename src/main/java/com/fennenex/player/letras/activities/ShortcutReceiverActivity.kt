/*
 * Turns launcher shortcut intents into the matching screen. The intent action picks one of three
 * shortcut types, an analytics event is recorded for it, and the target activity is started before
 * this one finishes. A null or unrecognised action matches no branch, so nothing is tracked or
 * started and this activity is left running.
 */
package com.fennenex.player.letras.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fennenex.player.letras.activities.search.SearchActivity
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon

/**
 * This activity is used to catch shortcut clicks
 */
class ShortcutReceiverActivity : Activity() {

    companion object {

        /**
         * Each action string must equal the one used by the shortcut that launches this activity.
         */
        const val SEARCH_ACTION = "com.fennenex.player.letras.SHORTCUT_ACTION_SEARCH"
        const val SONG_IDENTIFIER_ACTION = "com.fennenex.player.letras.SHORTCUT_ACTION_SONG_IDENTIFIER"
        const val MOST_ACCESSED_ACTION = "com.fennenex.player.letras.SHORTCUT_ACTION_MOST_ACCESSED"

    }

    private fun openMostPopular() {
        val intent = Intent(this, MostPopularActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun openSearch() {
        val intent = Intent(this, SearchActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun openSongIdentifier() {
        val intent = Intent(this, SearchActivity::class.java)
        // The song identifier shortcut reuses SearchActivity with this boolean extra set, rather
        // than opening a separate screen.
        intent.putExtra("bk_open_song_identifier_on_creation", true)
        startActivity(intent)
        finish()
    }

    private fun trackShortcut(eventType: AnalyticsMgrCommon.ShortcutEventType) {
        AnalyticsMgr.trackShortcut(eventType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In each branch, tracking runs before navigation, so the event is recorded before finish
        // is called.
        when (intent.action) {
            SEARCH_ACTION -> {
                trackShortcut(AnalyticsMgrCommon.ShortcutEventType.SEARCH)
                openSearch()
            }
            SONG_IDENTIFIER_ACTION -> {
                trackShortcut(AnalyticsMgrCommon.ShortcutEventType.SONG_IDENTIFIER)
                openSongIdentifier()
            }
            MOST_ACCESSED_ACTION -> {
                trackShortcut(AnalyticsMgrCommon.ShortcutEventType.MOST_ACCESSED)
                openMostPopular()
            }
        }
    }

}
