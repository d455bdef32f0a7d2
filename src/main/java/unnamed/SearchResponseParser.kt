/*
 * Parses each search response body three times, once each for tracks, artists and albums, and
 * returns the three lists together in one Result.
 */
package unnamed

class SearchResponseParser(request: ApiCall<String>) : ApiRequest<SearchResponseParser.Result>(request) {

    override fun parseResponse(responseBody: String): Result {
        return Result(
            TracksResponseParser.parse(responseBody),
            ArtistsResponseParser.parse(responseBody),
            AlbumsResponseParser.parse(responseBody)
        )
    }

    data class Result(
        val songs: List<SpotifyMedia2>,
        val artists: List<SearchArtist>,
        val albums: List<SpotifyMedia>
    )
}
