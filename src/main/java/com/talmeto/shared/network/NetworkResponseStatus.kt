/*
 * Sorts a network call's result as success, no connection or server error.
 */
package com.talmeto.shared.network

enum class NetworkResponseStatus {
    SUCCESS,
    NO_CONNECTION,
    SERVER_ERROR
}
