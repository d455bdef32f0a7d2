package unnamed

/**
 * Where the Spotify sign-in keeps the authorization code it got from the Spotify app.
 */
interface SpotifyConnectionStore {
    var connectionCode: String?

    fun clear()
}
