/*
 * Holds the genre picker's screen state as Compose State: all genres, the selected slugs and a
 * page state. On creation and on each reload request, it collects the genres flow through
 * GenresCollector. The collector maps each result to a PageState. On success it also loads the
 * saved slugs as the starting selection, and only then marks the page SUCCESS. onClickGenre
 * toggles slugs in the selection up to a cap of five. reloadSignals fires when a click would
 * exceed that cap, and saveGenres persists the current selection.
 */
package com.talmeto.onboard.letras.presenter.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmeto.onboard.letras.presenter.states.PageState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.Genre
import unnamed.GenresResult
import unnamed.GetAllGenresUseCase
import unnamed.GetMyGenresSlugsUseCase
import unnamed.SaveMyGenresSlugsUseCase

class GenresViewModel(
    private val saveMyGenresSlugsUseCase: SaveMyGenresSlugsUseCase,
    private val getAllGenresUseCase: GetAllGenresUseCase,
    private val getMyGenresSlugsUseCase: GetMyGenresSlugsUseCase
) : ViewModel() {

    /**
     * With no replay, an emission made while nothing collects reloadSignals is lost.
     */
    private val reloadRequests = MutableSharedFlow<Unit>()
    val reloadSignals = reloadRequests.asSharedFlow()

    private val pageState = mutableStateOf(PageState.LOADING)
    val pageStateFlow: State<PageState> = pageState

    private val myGenres = mutableStateOf<List<Genre>>(mutableListOf())
    val myGenresFlow: State<List<Genre>> = myGenres

    private val selectedGenres = mutableStateOf<List<String>>(mutableListOf())
    val selectedGenresFlow: State<List<String>> = selectedGenres

    init {
        setupUiState()
    }

    fun onScreenRequestReload() {
        viewModelScope.launch {
            setupGenres()
        }
    }

    fun onClickGenre(selectedGenreSlug: String) {
        val isItemAlreadySelected = selectedGenresFlow.value.contains(selectedGenreSlug)
        // A fresh list is assigned rather than mutating the current one, so the State holder sees
        // a new value and readers recompose.
        val listCopy = selectedGenres.value.toMutableList()
        if (isItemAlreadySelected) {
            listCopy.remove(selectedGenreSlug)
            selectedGenres.value = listCopy
        } else {
            // Example: with five slugs selected, a click on a sixth leaves the list unchanged and
            // emits on reloadSignals.
            if (selectedGenres.value.size >= maxSelectedGenres) {
                // Selection limit reached: signal observers instead of adding the genre
                viewModelScope.launch {
                    reloadRequests.emit(Unit)
                }
            } else {
                listCopy.add(selectedGenreSlug)
                selectedGenres.value = listCopy
            }
        }
    }

    private fun setupUiState() {
        viewModelScope.launch {
            setupGenres()
        }
    }

    private suspend fun setupGenres() {
        // Suspends for as long as the use case's flow keeps emitting; each reload starts a new
        // collection.
        getAllGenresUseCase.execute().collect(GenresCollector(this))
    }

    fun saveGenres() {
        viewModelScope.launch {
            // An empty selection is passed on as an empty list.
            val genresSlugs = selectedGenresFlow.value
            saveMyGenresSlugsUseCase.execute(genresSlugs)
        }
    }

    companion object {
        private const val maxSelectedGenres = 5
    }

    private class GenresCollector(private val viewModel: GenresViewModel) :
        FlowCollector<GenresResult<List<Genre>>> {
        override suspend fun emit(value: GenresResult<List<Genre>>) {
            when (value) {
                is GenresResult.Loading ->
                    viewModel.pageState.value = PageState.LOADING

                is GenresResult.NoInternetError ->
                    viewModel.pageState.value = PageState.NO_INTERNET_ERROR

                is GenresResult.ServerError ->
                    viewModel.pageState.value = PageState.SERVER_ERROR

                is GenresResult.Success -> {

                    // Saved slugs replace the whole selection as returned, without the five-item
                    // cap. SUCCESS is set last, so the screen never shows success with genres
                    // missing.
                    viewModel.myGenres.value = value.data.toMutableList()
                    val genresSlugs = viewModel.getMyGenresSlugsUseCase.execute()
                    viewModel.selectedGenres.value = genresSlugs.toMutableList()
                    viewModel.pageState.value = PageState.SUCCESS
                }
            }
        }
    }
}
