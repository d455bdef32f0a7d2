package com.fennenex.player.letras.mygenres.domain

/** A step of loading the genres of the my-genres page. */
sealed class GenresResult<out T> {
    class Loading<T> : GenresResult<T>()
    class Success<T>(val genres: T) : GenresResult<T>()
    class ServerError<T> : GenresResult<T>()
}
