/*
 * Stages of MediaServiceManager's service binding and library loading.
 */
package com.fennenex.player.letras.Services.media

enum class Status {
    IDLE,
    FAILED,
    LOADING_SERVICE,
    LOADING_LIBRARY,
    LOADING_TEMP_PLAYLIST
}
