package unnamed

import org.json.JSONObject

/**
 * The artists of a Spotify Web API search body ("artists.items": uri, name, images[0].url).
 */
object ArtistsResponseParser {

    fun parse(responseBody: String): List<SearchArtist> {
        val items = SpotifyJson.items(responseBody, "artists") ?: return emptyList()
        val artists = ArrayList<SearchArtist>()
        for (i in 0 until items.length()) {
            val item = items.optJSONObject(i) ?: continue
            val uri = item.optString("uri")
            if (uri.isEmpty()) continue
            artists.add(SearchArtist(uri, item.optString("name"), SpotifyJson.firstImage(item)))
        }
        return artists
    }
}

/** Small helpers shared by the Web API search parsers. */
internal object SpotifyJson {
    /** "<section>.items" of the body, or null when the body is empty or has no such section. */
    fun items(responseBody: String, section: String): org.json.JSONArray? {
        if (responseBody.isEmpty()) return null
        val json = JSONObject(responseBody)
        return json.optJSONObject(section)?.optJSONArray("items")
    }

    /** The URL of the first (largest) image of an item, if any. */
    fun firstImage(item: JSONObject): String? =
        item.optJSONArray("images")?.optJSONObject(0)?.optString("url")?.takeIf { it.isNotEmpty() }
}
