/*
 * Chooses what follows a finished song based on the repeat mode: advance to the next song, reload
 * the same song, or restart from the start, and then always finishes completion.
 */
package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.models.media.BaseSong

internal suspend fun PlayerFacade.songCompletedCoroutine(
        mediaPlayer: Player,
        song: BaseSong
) {
    when (repeatMode()) {
        PlayerFacade.RepeatMode.NO_REPEAT -> advanceToNextSong()
        PlayerFacade.RepeatMode.REPEAT_CURRENT -> onPlayerSongLoaded(mediaPlayer, song)
        PlayerFacade.RepeatMode.REPEAT_ALL -> forwardFromStart()
    }
    finishCompletion()
}
