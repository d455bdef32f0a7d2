/*
 * Declares the Retrofit suspend calls for lesson sections: paginated thumbnails by category, a
 * lesson fetched by artist and song slugs or by numeric section id, the category list, and posting
 * view progress. Each call returns a Retrofit Response, so callers check the status and body
 * themselves.
 */
package unnamed

import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.CategoriesResponseDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.IcmLessonDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.IcmThumbResultDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.Progress
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IcmApi {

    @GET("icm/sections/paginate/")
    suspend fun getIcmThumbs(@Query("categorySlug") categorySlug: String,
                             @Query("limit") limit: Int?,
                             @Query("offset") offset: Int): Response<IcmThumbResultDto>

    @GET("icm/sections/{artistSlug}/{songSlug}/")
    suspend fun getIcmLessonBySlug(@retrofit2.http.Path("artistSlug") artistSlug: String,
                                   @retrofit2.http.Path("songSlug") songSlug: String): Response<IcmLessonDto>

    @GET("icm/sections/{sectionId}/")
    suspend fun getIcmSection(@retrofit2.http.Path("sectionId") sectionId: Int): Response<IcmLessonDto>

    @GET("categories/")
    suspend fun getIcmCategories(@Query("type") type: String = "icm"): Response<CategoriesResponseDto>

    @POST("icm/sections/{id}/views/")
    suspend fun postSectionView(@retrofit2.http.Path("id") commentId: Int, @Body progress: Progress): Response<Unit?>
}
