package com.fennenex.player.letras.fragments.home

import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.home.Home
import com.fennenex.player.letras.mygenres.domain.usecase.GetMyGenresSlugsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.GenreFilter
import unnamed.GenreState
import unnamed.GenresRepository
import unnamed.OfflineData

@RunWith(RobolectricTestRunner::class)
class SuggestionsViewModelTest {

    private class SavedGenres(var slugs: List<String>) : GenresRepository {
        override suspend fun fetchGenres() = throw UnsupportedOperationException()
        override suspend fun getMyGenresSlugs() = slugs
        override suspend fun saveMyGenres(myGenresSlugs: List<String>) { slugs = myGenresSlugs }
    }

    @Test
    fun myGenresFilterUsesTheSavedGenresAndAsksForThemWhenThereAreNone() {
        val saved = SavedGenres(emptyList())
        val viewModel = SuggestionsViewModel(GetMyGenresSlugsUseCase(saved))
        var filterEmpty = 0
        var closeEmpty = 0
        viewModel.filterEmpty.observeForever { filterEmpty++ }
        viewModel.closeEmpty.observeForever { closeEmpty++ }

        // No genres saved: the page to pick them is asked for, the feed stays unfiltered.
        viewModel.onMyGenresFilterClicked()
        CatalogueTestSupport.runUntil { filterEmpty == 1 }
        assertEquals(GenreState.None, viewModel.genreFlow.value)

        saved.slugs = listOf("mpb", "folk")
        viewModel.onMyGenresFilterClicked()
        CatalogueTestSupport.runUntil { viewModel.genreFlow.value is GenreState.Loaded }
        assertEquals("mpb,folk", viewModel.genreFlow.value.slug)

        // Pressed again while active: the same answer as having none.
        viewModel.onMyGenresFilterClicked()
        CatalogueTestSupport.runUntil { filterEmpty == 2 }

        // Back from the page: an edited choice replaces the active one; an emptied one says so.
        saved.slugs = listOf("folk")
        viewModel.onMyGenresScreenCloses()
        CatalogueTestSupport.runUntil { viewModel.genreFlow.value == GenreState.Loaded(listOf("folk")) }
        saved.slugs = emptyList()
        viewModel.onMyGenresScreenCloses()
        CatalogueTestSupport.runUntil { closeEmpty == 1 }
    }

    @Test
    fun offlineDataHoldsTheTopSongsLastLoadedForTheSameGenre() {
        val server = CatalogueTestSupport.startServer()
        try {
            CatalogueTestSupport.pointAppAt(server)
            val app = RuntimeEnvironment.getApplication()
            val home: Home = runBlocking { LocalizedApi.instance(app).getHome().execute().body()!! }
            val viewModel = SuggestionsViewModel(GetMyGenresSlugsUseCase(SavedGenres(emptyList())))
            val offline = mutableListOf<OfflineData?>()
            viewModel.offlineData.observeForever { offline += it }
            fun loadOffline(): OfflineData? {
                offline.clear()
                viewModel.loadOfflineData()
                CatalogueTestSupport.runUntil { offline.isNotEmpty() }
                return offline.single()
            }

            // The top songs are looked up one by one and kept when their lyrics are found.
            viewModel.onOnlineContentLoaded(app, home)
            CatalogueTestSupport.runUntil { loadOffline()?.topSongs?.size == 3 }
            assertEquals(listOf("Canção do Vento", "Silver Morning", "Paper Lanterns"), loadOffline()!!.topSongs.map { it.name })

            // Another genre has nothing stored, and a genre filter does not fall back to every song.
            viewModel.selectGenreFilter(GenreFilter("MPB", "mpb"))
            assertNull(loadOffline())
        } finally {
            CatalogueTestSupport.stopServer(server)
        }
    }
}
