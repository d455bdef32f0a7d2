package unnamed

import com.google.gson.Gson

/**
 * Reads the Spotify player state; an empty answer (nothing playing) gives null.
 */
open class PlayerStateRequest(call: ApiCall<String>) : ApiRequest<PlaybackState2>(call) {
    override fun parseResponse(responseBody: String): PlaybackState2? =
        if (responseBody.isBlank()) null else Gson().fromJson(responseBody, PlaybackState2::class.java)
}
