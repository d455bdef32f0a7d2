package com.fennenex.player.letras.mygenres.domain.usecase

import com.fennenex.player.letras.mygenres.domain.GenreItem
import com.fennenex.player.letras.mygenres.domain.GenresResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.GenresRepository
import unnamed.Resource

/** The genres to pick from, as the lyrics API lists them: loading, then the genres or a server error. */
class GetAllGenresUseCase(private val repository: GenresRepository) {
    operator fun invoke(): Flow<GenresResult<List<GenreItem>>> = flow {
        emit(GenresResult.Loading())
        val result = repository.fetchGenres()
        emit(
            if (result is Resource.Success) {
                GenresResult.Success(result.data.orEmpty().map { GenreItem(it.slug, it.label, it.icon, it.primaryColor) })
            } else {
                GenresResult.ServerError()
            }
        )
    }
}
