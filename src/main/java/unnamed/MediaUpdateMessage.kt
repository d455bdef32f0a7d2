package unnamed

import android.content.Intent
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.media.Media

/** Tells the app that a media item of a source changed in the database (e.g. a song was saved). */
class MediaUpdateMessage private constructor(val source: Media.Source, val mediaId: String) {

    companion object {
        const val ACTION = "com.fennenex.player.letras.MEDIA_UPDATED"

        fun create(source: Media.Source, mediaId: String) = MediaUpdateMessage(source, mediaId)
    }
}

/** Sends the message to the app's own receivers as a broadcast limited to this package. */
fun AsyncQuery.Companion.dispatch(message: MediaUpdateMessage) {
    val context = AppContextHolder3.appContext
    context.sendBroadcast(
        Intent(MediaUpdateMessage.ACTION).setPackage(context.packageName)
            .putExtra("source", message.source.name).putExtra("media_id", message.mediaId)
    )
}
