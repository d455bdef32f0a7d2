package com.fennenex.player.letras.mygenres.domain.usecase

import unnamed.GenresRepository

/** The slugs of the genres the user keeps. */
class GetMyGenresSlugsUseCase(private val repository: GenresRepository) {
    suspend operator fun invoke(): List<String> = repository.getMyGenresSlugs()
}
