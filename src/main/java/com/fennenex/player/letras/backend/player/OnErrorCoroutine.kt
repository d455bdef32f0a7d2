/*
 * Forwards a player error type to the facade's error handling.
 */
package com.fennenex.player.letras.backend.player

internal suspend fun PlayerFacade.onErrorCoroutine(errorType: PlayerErrorType) {
    handlePlayerError(errorType)
}
