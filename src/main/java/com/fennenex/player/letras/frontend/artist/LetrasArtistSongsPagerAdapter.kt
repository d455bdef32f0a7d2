/*
 * Supplies the two artist-song tabs to a ViewPager2: a most-accessed list and an alphabetical
 * list, both built for the same artist and analytics source. The Pages enum is the one table of
 * tab positions and title resources. Titles are resolved once at construction and sorted by
 * position, so a list index equals a tab position.
 */
package com.fennenex.player.letras.frontend.artist

import android.content.res.Resources

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.fragments.artist.LetrasArtistSongsAlphabeticOrderFragment

import java.util.Locale

import unnamed.FallbackFragment
import unnamed.LetrasArtistSongsMostAccessedFragment

class LetrasArtistSongsPagerAdapter(
    private val artistDns: String,
    private val source: AnalyticsMgrCommon.LyricsSourceAction?,
    fragmentActivity: FragmentActivity,
    resources: Resources
) : FragmentStateAdapter(fragmentActivity) {

    private val tabTitles: List<String> = Pages.values()
            .sortedWith(PagesComparator())
            .map { resources.getString(it.titleRes) }

    /**
     * Positions that match no Pages entry get a FallbackFragment; with getItemCount at 2, only 0
     * and 1 are requested.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            Pages.MOST_ACCESSED.position -> LetrasArtistSongsMostAccessedFragment.newInstance(artistDns, source)
            Pages.ALPHABETICAL.position -> LetrasArtistSongsAlphabeticOrderFragment.newInstance(artistDns, source)
            else -> FallbackFragment.newInstance() as Fragment
        }
    }

    /**
     * The position must be 0 or 1, or the list lookup throws IndexOutOfBoundsException.
     * Upper-casing uses the device's default locale.
     */
    fun getTabTitle(position: Int): String {
        return tabTitles[position].uppercase(Locale.getDefault())
    }

    override fun getItemCount(): Int = Pages.values().size

    class PagesComparator : Comparator<Any> {
        override fun compare(object0: Any?, object1: Any?): Int {
            // Both arguments must be Pages values; any other type fails the cast.
            val pages0 = object0 as Pages
            val pages1 = object1 as Pages

            return compareValues(pages0.position, pages1.position)
        }
    }

    enum class Pages(
            val position: Int,
            val titleRes: Int
    ) {
        MOST_ACCESSED(0, R.string.artist_songs_activity_tab_most_accessed),
        ALPHABETICAL(1, R.string.artist_songs_activity_tab_alphabetical_order)
    }
}
