package com.fennenex.player.letras.mygenres.domain.usecase

import unnamed.GenresRepository

/** Keeps the slugs of the genres the user picked; the home feed asks for them. */
class SaveMyGenresSlugsUseCase(private val repository: GenresRepository) {
    suspend operator fun invoke(myGenresSlugs: List<String>) = repository.saveMyGenres(myGenresSlugs)
}
