package com.fennenex.player.letras.library.presenter.viewmodels

import com.fennenex.player.letras.activities.CatalogueTestSupport
import org.junit.Assert.assertEquals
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

/** The Library tab's recent items list the songs searched and opened, and clearing empties it. */
@RunWith(RobolectricTestRunner::class)
class LibraryMenuViewModelTest {

    @Test
    fun recentItemsListTheSearchedSongsAndClearEmptiesThem() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val song = LetrasSong().apply { setArtistDns("the-harbour-lights"); setArtistName("The Harbour Lights"); setUrl("silver-morning"); setName("Silver Morning") }
        PlaylistRepository.addSongToSearchHistory(song).execute()

        val viewModel = LibraryMenuViewModel(
            PlayLocalSongUseCase(app), PlaySpotifySongUseCase(app), PlaySongAndArtistRadioUseCase(app),
            RemoveSongFromRecentListUseCase(), ClearRecentItemsUseCase()
        )
        viewModel.refreshSearch()
        CatalogueTestSupport.runUntil { viewModel.items.value.isNotEmpty() }
        assertEquals(listOf("Silver Morning"), viewModel.items.value.map { it.searchableTitle })

        viewModel.clearRecentItems()
        CatalogueTestSupport.runUntil { viewModel.items.value.isEmpty() }
    }
}
