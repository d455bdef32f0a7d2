package com.talmeto.cursosacademy.backend.dtos

/**
 * What a call to the courses' REST server gives back: the body, no connection, or the server's
 * failure with its HTTP code.
 */
sealed class ApiResult2<out T> {
    data class Success<T>(val data: T) : ApiResult2<T>()

    sealed class Error : ApiResult2<Nothing>() {
        object NoConnection : Error()
        data class Server(val code: Int) : Error()
    }
}
