/*
 * Retrofit interface that fetches oEmbed video data for a given video URL.
 */
package unnamed

import com.talmeto.cursosacademy.backend.dtos.VimeoVideoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface VimeoApi {
    /**
     * Returns the raw Response, so callers check the status themselves.
     */
    @GET("oembed.json")
    suspend fun getVimeoVideo(
        @Query("url") videoUrl: String,
        @Query("controls") controls: Boolean = false
    ): Response<VimeoVideoResponse>
}
