/*
 * Three-way outcome of a network request: success, no connection, or server error.
 */
package com.fennenex.player.letras.academy.clean.data.repositories.api.request.network

enum class NetworkResponseStatus {
    SUCCESS, NO_CONNECTION, SERVER_ERROR
}
