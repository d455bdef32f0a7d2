/*
 * Declares a suspend call that turns a video URL into another URL string, throwing ServerException
 * or NoConnectionException.
 */
package unnamed

interface VideoUrlResolver {
    @Throws(ServerException::class, NoConnectionException::class)
    suspend fun resolveVideoUrl(videoUrl: String): String
}
