package com.fennenex.player.letras.backend.retrofit

/**
 * How a network call ended, as the API callbacks report it.
 */
enum class RetrofitError {
    NO_ERROR,
    NO_CONNECTION,
    CANCELED,
    SERVER_ERROR,
    EMPTY_RESPONSE,
    MALFORMED_JSON,
    GENERIC_API_ERROR
}
