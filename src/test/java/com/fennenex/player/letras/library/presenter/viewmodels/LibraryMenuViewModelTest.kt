package com.fennenex.player.letras.library.presenter.viewmodels

import com.fennenex.player.letras.activities.CatalogueTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppContextHolder
import unnamed.ClearRecentItemsUseCase
import unnamed.LetrasSong
import unnamed.PlayLocalSongUseCase
import unnamed.PlaySongAndArtistRadioUseCase
import unnamed.PlaySpotifySongUseCase
import unnamed.PlaylistRepository
import unnamed.RemoveSongFromRecentListUseCase

/** The Library tab's recent items list the songs searched and opened, one removed goes, and clearing empties it. */
@RunWith(RobolectricTestRunner::class)
class LibraryMenuViewModelTest {

    @Test
    fun recentItemsListTheSearchedSongsRemoveAndClearEmptiesThem() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val song = LetrasSong().apply { setArtistDns("the-harbour-lights"); setArtistName("The Harbour Lights"); setUrl("silver-morning"); setName("Silver Morning") }
        val other = LetrasSong().apply { setArtistDns("the-harbour-lights"); setArtistName("The Harbour Lights"); setUrl("low-tide"); setName("Low Tide") }
        // The history is written on the database's own executor; the search reads it once both are in.
        var added = 0
        PlaylistRepository.addSongToSearchHistory(song).executeAsync { added++ }
        PlaylistRepository.addSongToSearchHistory(other).executeAsync { added++ }
        CatalogueTestSupport.runUntil { added == 2 }

        val viewModel = LibraryMenuViewModel(
            PlayLocalSongUseCase(app), PlaySpotifySongUseCase(app), PlaySongAndArtistRadioUseCase(app),
            RemoveSongFromRecentListUseCase(), ClearRecentItemsUseCase()
        )
        viewModel.refreshSearch()
        // The history may hold other songs too.
        val titles = { viewModel.items.value.map { it.searchableTitle } }
        CatalogueTestSupport.runUntil { titles().containsAll(listOf("Silver Morning", "Low Tide")) }

        viewModel.removeRecentItem(viewModel.items.value.first { it.searchableTitle == "Low Tide" })
        CatalogueTestSupport.runUntil { "Low Tide" !in titles() }
        assertTrue("Silver Morning" in titles())

        viewModel.clearRecentItems()
        CatalogueTestSupport.runUntil { viewModel.items.value.isEmpty() }
    }
}
