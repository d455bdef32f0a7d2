package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.models.media.BaseSong

/** Where the playing queue came from: the song and the request that started it, kept while the app runs. */
object PlaybackOrigin {
    @Volatile
    private var current: Entry? = null

    fun getCurrent(): Entry? = current

    class Entry(val song: BaseSong, val request: PlayRequest) {
        val source: PlayRequest.Builder.Source
            get() = request.source

        fun register(context: Context) {
            current = this
        }
    }
}
