package unnamed

import java.io.IOException

/**
 * A Vimeo lesson video's playable address: the player address (with its signature) that Vimeo's
 * oEmbed answer embeds for the video's page.
 */
class VimeoVideoUrlResolver(private val api: VimeoApi) : VideoUrlResolver {
    override suspend fun resolveVideoUrl(videoUrl: String): String {
        val response = try {
            api.getVimeoVideo(videoUrl)
        } catch (e: IOException) {
            throw NoConnectionException()
        }
        val html = response.body()?.html ?: throw ServerException()
        return Regex("src=\"([^\"]+)\"").find(html)?.groupValues?.get(1) ?: throw ServerException()
    }
}
