/*
 * Outcomes of a network call: success or one of six other kinds.
 */
package com.talmeto.utilccid.retrofit

enum class ResponseStatus {
    SUCCESS,
    NO_CONNECTION,
    CANCELED,
    SERVER_ERROR,
    EMPTY_RESPONSE,
    MALFORMED_JSON,
    GENERIC_API_ERROR
}
