/*
 * Backs a genre-filter screen where the user picks at most MAX_SIZE favourite genres. Creating the
 * view model starts a coroutine that collects the all-genres flow through GenresCollector, and
 * each emission becomes a new MyGenresUiState. Clicks then edit myGenresSlugs inside that same
 * state. Saving persists the slugs and then fires dismissEvents.
 */
package com.fennenex.player.letras.mygenres.presenter.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennenex.player.letras.mygenres.domain.GenreItem
import com.fennenex.player.letras.mygenres.domain.GenresResult
import com.fennenex.player.letras.mygenres.domain.usecase.GetAllGenresUseCase
import com.fennenex.player.letras.mygenres.domain.usecase.GetMyGenresSlugsUseCase
import com.fennenex.player.letras.mygenres.domain.usecase.SaveMyGenresSlugsUseCase
import unnamed.MyGenresUiState
import com.fennenex.player.letras.mygenres.presenter.state.PageState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.SingleLiveEvent

class FilterMyGenresViewModel(
    private val saveMyGenresSlugsUseCase: SaveMyGenresSlugsUseCase,
    private val getAllGenresUseCase: GetAllGenresUseCase,
    private val getMyGenresSlugsUseCase: GetMyGenresSlugsUseCase,
) : ViewModel() {

    private val mutableState = MutableStateFlow(MyGenresUiState())
    val state = mutableState.asStateFlow()

    val dismissEvents = SingleLiveEvent<Unit>()

    val limitReachedEvents = SingleLiveEvent<Unit>()

    init {
        setupUiState()
    }

    fun dismiss() {
        dismissEvents.value = Unit
    }

    /**
     * Works as a toggle. A slug already in the list is removed. A new slug is appended only while
     * fewer than MAX_SIZE are held; otherwise limitReachedEvents fires. For example, with five
     * slugs held, clicking one of them leaves four, and clicking a sixth changes nothing.
     */
    fun onGenreClicked(selectedGenreSlug: String) = with(state.value.myGenresSlugs) {
        val myGenresWithoutGenre = withoutGenre(selectedGenreSlug).toMutableList()
        // A changed size is how presence is detected, and filtering drops every copy of the slug.
        val slugWasRemoved = size != myGenresWithoutGenre.size
        val slugsCountWithinLimit = size < MAX_SIZE

        when {
            slugWasRemoved -> {
                mutableState.value = state.value.copy(myGenresSlugs = myGenresWithoutGenre)
            }

            slugsCountWithinLimit -> {
                myGenresWithoutGenre.add(selectedGenreSlug)
                mutableState.value = state.value.copy(myGenresSlugs = myGenresWithoutGenre)
            }

            else -> {
                limitReachedEvents.value = Unit
            }
        }
    }

    /**
     * The filter builds a new list, so the list held in state is never mutated in place.
     */
    private fun List<String>.withoutGenre(genreSlug: String) = filter {
        it != genreSlug
    }

    private fun setupUiState() {
        viewModelScope.launch {
            setupGenres()
        }
    }

    private suspend fun setupGenres() {
        getAllGenresUseCase().collect(GenresCollector())
    }

    /**
     * Runs the same load path as init, so the state passes through whatever Loading, Success or
     * ServerError results the flow emits again.
     */
    fun onScreenRequestReload() {
        viewModelScope.launch {
            setupGenres()
        }
    }

    fun onSaveButtonClicked() {
        viewModelScope.launch {
            state.value.myGenresSlugs.also {
                saveMyGenresSlugsUseCase(it)
            }
            // Dismissal waits until the save call returns, so the screen closes only after the
            // slugs are handed over.
            dismissEvents.value = Unit
        }
    }

    private inner class GenresCollector : FlowCollector<GenresResult<List<GenreItem>>> {

        override suspend fun emit(result: GenresResult<List<GenreItem>>) {
            // Each result copies the current state, keeping any fields it does not name.
            mutableState.value = when (result) {
                is GenresResult.Loading -> {
                    state.value.copy(
                        pageLoadingState = PageState.LOADING,
                    )
                }

                is GenresResult.Success -> {
                    val genres = result.genres
                    // The current state is read only after the saved slugs have been loaded
                    val myGenresSlugs = getMyGenresSlugsUseCase()
                    // Saved slugs replace the current selection, so unsaved toggles are lost when
                    // a reload succeeds.
                    state.value.copy(
                        allGenres = genres,
                        myGenresSlugs = myGenresSlugs,
                        pageLoadingState = PageState.SUCCESS
                    )
                }

                is GenresResult.ServerError -> {
                    state.value.copy(
                        pageLoadingState = PageState.SERVER_ERROR
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Checked with a strict less-than, so adding a slug stops at five.
         */
        const val MAX_SIZE = 5
    }


}
