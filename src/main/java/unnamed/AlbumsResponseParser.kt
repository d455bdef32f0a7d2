/*
 * Turns the album items of a search response into SpotifySearchAlbum entries, in their order;
 * SpotifyJson finds the items array and each album's first image.
 */
package unnamed

/**
 * The albums of a Spotify Web API search body ("albums.items": uri, name, artists[].name,
 * images[0].url).
 */
object AlbumsResponseParser {

    fun parse(responseBody: String): List<SpotifyMedia> {
        val items = SpotifyJson.items(responseBody, "albums") ?: return emptyList()
        val albums = ArrayList<SpotifyMedia>()
        for (i in 0 until items.length()) {
            val item = items.optJSONObject(i) ?: continue
            val uri = item.optString("uri")
            // Items without a uri are skipped; a missing name becomes an empty string through
            // optString.
            if (uri.isEmpty()) continue
            val artistsJson = item.optJSONArray("artists")
            // Artists that are missing or have empty names are dropped, so an album can end up
            // with no artist names.
            val artistNames = (0 until (artistsJson?.length() ?: 0)).mapNotNull {
                artistsJson?.optJSONObject(it)?.optString("name")?.takeIf { name -> name.isNotEmpty() }
            }
            albums.add(SpotifySearchAlbum(uri, item.optString("name"), artistNames, SpotifyJson.firstImage(item)))
        }
        return albums
    }
}
