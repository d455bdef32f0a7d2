package unnamed

/**
 * Functional interface, so a lambda can be passed wherever a ResultListener is expected.
 */
fun interface ResultListener : Modifier.SpotifySourceSearcher {
	fun onResult(result: Context2)
}
