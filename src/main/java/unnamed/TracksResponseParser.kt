/*
 * Parses a search response body into a list of SpotifyMedia2 by walking the "tracks" object's
 * "items" array. Each item is converted to a Track through Gson and wrapped in
 * SpotifyTrackWrapper. The instance parser and the companion parse both delegate to parseTracks.
 */
package unnamed

import com.google.gson.Gson
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import org.json.JSONException
import org.json.JSONObject

class TracksResponseParser(call: ApiCall<String?>) : ApiRequest<List<SpotifyMedia2>>(call) {
    override fun parseResponse(responseBody: String): List<SpotifyMedia2> {
        return parseTracks(responseBody)
    }

    companion object {
        /** The tracks of a Web API search body ("tracks.items"). */
        fun parse(responseBody: String): List<SpotifyMedia2> = parseTracks(responseBody)

        fun parseTracks(responseBody: String): List<SpotifyMedia2> {
            val spotifyTrackList = ArrayList<SpotifyMedia2>()
            // An empty body returns an empty list before JSONObject would reject it.
            if (responseBody.isEmpty()) {
                return spotifyTrackList
            }

            // A non-empty body that is not a JSON object throws JSONException, and that exception
            // is not caught here.
            val jsonResponse = JSONObject(responseBody)
            // A missing key returns an empty list rather than throwing.
            if (!jsonResponse.has("tracks")) {
                return spotifyTrackList
            }

            val allTracksJson = jsonResponse.getJSONObject("tracks")
            if (!allTracksJson.has("items")) {
                return spotifyTrackList
            }

            val tracksJson = allTracksJson.getJSONArray("items")
            for (i in 0 until tracksJson.length()) {
                // For example, with items [{...}, 5] the 5 is logged and skipped, and the loop
                // continues, yielding one track.
                val trackJsonString = try {
                    tracksJson.getJSONObject(i).toString()
                } catch (e: JSONException) {
                    CrashlyticsHelper.logException(e)
                    continue
                }

                // Gson maps the item's fields onto Track; a null result is dropped.
                val trackModel = Gson()
                    .fromJson(trackJsonString, Track::class.java)
                if (trackModel != null) {
                    spotifyTrackList.add(SpotifyTrackWrapper(trackModel))
                }
            }

            return spotifyTrackList
        }
    }
}
