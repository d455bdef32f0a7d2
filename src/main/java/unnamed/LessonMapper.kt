/*
 * Declares how the song-lesson REST DTOs become the models the lesson screens use. A categories
 * response becomes a list of categories, and a lesson's video, thumbnails and teacher become a
 * full lesson model. A list entry's fields become a LessonItemModel.
 */
package unnamed

import com.fennenex.player.letras.academy.clean.data.models.aprenda.icm.CategoryModel
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.CategoriesResponseDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.TeacherDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.ThumbsDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.ThumbsVideoDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.VideoDto

/** Turns the song lessons' REST answers into their models. */
interface LessonMapper {
    /**
     * Turns the whole categories response into one list.
     */
    fun toCategories(categoriesResponseDto: CategoriesResponseDto): List<CategoryModel>

    /**
     * signedCookieAuth, thumbs and teacher may be null, and watched and percentageWatched come
     * from the caller alongside the DTOs.
     */
    fun toLessonModel(
        signedCookieAuth: String?,
        lessonId: Int,
        artistName: String,
        songName: String,
        video: VideoDto,
        thumbs: ThumbsDto?,
        teacher: TeacherDto?,
        watched: Boolean,
        percentageWatched: Float,
    ): IcmLessonModel

    /**
     * Both thumbnail sources and the description are nullable, while LessonItemModel.thumb is a
     * non-null String, so an implementation must settle on one value even when both are null.
     */
    fun toLessonItem(
        lessonId: Int,
        artistName: String,
        songName: String,
        categoryName: String,
        videoThumbs: ThumbsVideoDto?,
        thumbs: ThumbsDto?,
        description: String?,
        watched: Boolean,
        percentageWatched: Float,
    ): LessonItemModel
}
