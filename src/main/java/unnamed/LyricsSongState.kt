/*
 * Snapshot of what the lyrics screen shows: the display state, the current song and the next song,
 * copied from a controller at construction. With no controller, both songs are null and the state
 * is IdleState, which is how defaultInstance is built.
 */
package unnamed

import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.lyricsactivity.presenter.viewmodels.LyricsActivitySongController

class LyricsSongState(lyricsActivitySongController: LyricsActivitySongController?) {
    companion object {
        var defaultInstance = LyricsSongState(null)
    }

    var displayState: LyricsActivitySongController.ShowingState
    var currentSong: BaseSong?
    var nextSong: BaseSong?

    init {
        if (lyricsActivitySongController == null) {
            currentSong = null
            nextSong = null
            displayState = LyricsActivitySongController.ShowingState.IdleState
        } else {
            displayState = lyricsActivitySongController.showingState
            currentSong = lyricsActivitySongController.currentSong()
            nextSong = lyricsActivitySongController.nextSong
        }
    }
}
