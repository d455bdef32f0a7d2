/*
 * Handles the result of an asynchronous save by sending a local media update message for the media
 * id once the save has not failed.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.media.Media
import kotlin.jvm.internal.Lambda
import unnamed.MediaUpdateMessage
import unnamed.dispatch

class LocalMediaSaveCallback(val mediaId: String?) : Lambda<Unit>(1), (AsyncQuery.Result<Unit>) -> Unit {
    override fun invoke(result: AsyncQuery.Result<Unit>) {
        // Any result other than a failure counts as success and goes on to send the update.
        if (result is AsyncQuery.Result.Failure) return

        // A null media id sends nothing.
        mediaId?.let {
            val message = MediaUpdateMessage.create(Media.Source.LOCAL, it)
            AsyncQuery.dispatch(message)
        }
    }
}
