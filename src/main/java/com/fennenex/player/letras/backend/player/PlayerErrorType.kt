package com.fennenex.player.letras.backend.player

/**
 * Enumeration with the list of supported error types.
 */
enum class PlayerErrorType {
    /**
     * These values reach listeners through markError and PlayerListener.onError.
     */
    UNKNOWN,
    SONG_NOT_PLAYABLE,
    NO_SONG_AVAILABLE,
    WRONG_ID,
    MISSING_PERMISSION,
    NO_CONNECTION,
    TOO_MANY_REQUESTS,
}
