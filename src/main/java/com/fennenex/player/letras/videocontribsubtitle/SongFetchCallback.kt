/*
 * Turns the song response into the (SongInfo, error) completion, always posted through the
 * activity's UI handler.
 */
package com.fennenex.player.letras.videocontribsubtitle

import com.fennenex.player.letras.backend.api.protobuf.song.Song
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import unnamed.ResponseCallback
import unnamed.SongInfo

class SongFetchCallback(
    private val activity: ContribVideoSubtitleActivity,
    private val completion: (SongInfo?, RetrofitError?) -> Unit
) : ResponseCallback<Song?>() {
    /**
     * The status code is not passed on; only the error reaches the completion.
     */
    override fun onError(error: RetrofitError, code: Int) {
        activity.uiHandler.post { completion(null, error) }
    }

    override fun onSuccess(song: Song?) {
        // A null body is reported as GENERIC_API_ERROR, so the completion always sees exactly one
        // of song and error set.
        if (song == null) {
            activity.uiHandler.post {
                completion(
                    null,
                    RetrofitError.GENERIC_API_ERROR
                )
            }
            return
        }
        activity.uiHandler.post { completion(SongInfo(song), null) }
    }
}
