/*
 * Turns lesson API DTOs into domain models: a category list, a full lesson model with its video
 * and teacher, and a lighter list item. The lesson model and the list item pick one thumbnail URL
 * by the same rule. The active thumbs set is tried first, and the video's own thumbs set is used
 * only when that gives an empty string. Within each set the small size wins over medium, then
 * large.
 */
package unnamed

import com.fennenex.player.letras.academy.clean.data.models.aprenda.icm.CategoryModel
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.CategoriesResponseDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.CategoryDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.TeacherDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.ThumbsDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.ThumbsVideoDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.VideoDto
import com.talmeto.cursosacademy.lesson.icmlesson.domain.models.IcmLessonVideoModel

class IcmLessonMapper : LessonMapper {

    /**
     * Each category maps one to one, keeping the response order. Only id, name and slug are
     * carried over.
     */
    override fun toCategories(categoriesResponseDto: CategoriesResponseDto): List<CategoryModel> {
        val categories = categoriesResponseDto.categories
        return categories.map(::toCategory)
    }

    override fun toLessonModel(
        signedCookieAuth: String?,
        lessonId: Int,
        artistName: String,
        songName: String,
        video: VideoDto,
        thumbs: ThumbsDto?,
        teacher: TeacherDto?,
        watched: Boolean,
        percentageWatched: Float,
    ): IcmLessonModel {
        // Arguments are positional: songName becomes the video title and artistName its
        // description. The signed cookie string passes through unchanged.
        val model = toVideoModel(
            signedCookieAuth,
            video,
            thumbs,
            songName,
            artistName,
        )

        val teacherModel = toTeacher(
            teacher,
        )

        return IcmLessonModel(
            lessonId = lessonId,
            artistName = artistName,
            songName = songName,
            teacher = teacherModel,
            video = model,
            watched = watched,
            percentageWatched = percentageWatched,
        )
    }

    /**
     * The description parameter becomes genreName. Example thumb: active set all empty,
     * videoThumbs with sm null and md "b", so the result is "b".
     */
    override fun toLessonItem(
        lessonId: Int,
        artistName: String,
        songName: String,
        categoryName: String,
        videoThumbs: ThumbsVideoDto?,
        thumbs: ThumbsDto?,
        description: String?,
        watched: Boolean,
        percentageWatched: Float,
    ): LessonItemModel {
        // The fallback runs only when no active thumb was found. If both sets are empty, the thumb
        // stays "".
        val thumb = pickActiveThumb(thumbs).let { activeThumb ->
            activeThumb.ifEmpty {
                pickThumb(videoThumbs)
            }
        }

        return LessonItemModel(
            id = lessonId,
            artistName = artistName,
            songName = songName,
            genreName = description,
            watched = watched,
            percentageWatched = percentageWatched,
            categoryName = categoryName,
            thumb = thumb,
        )
    }

    private fun toCategory(categoryDto: CategoryDto): CategoryModel {
        return CategoryModel(
            id = categoryDto.id,
            name = categoryDto.name,
            slug = categoryDto.slug,
        )
    }

    /**
     * A missing teacher gives a null teacher model rather than an empty one. The DTO's image field
     * becomes avatarUrl.
     */
    private fun toTeacher(
        teacher: TeacherDto?,
    ): TeacherModel3? {
        if (teacher == null) return null
        return TeacherModel3(
            name = teacher.name,
            description = teacher.description,
            language = teacher.language,
            avatarUrl = teacher.image,
            status = teacher.status,
        )
    }

    private fun toVideoModel(
        signedCookieAuth: String?,
        video: VideoDto,
        thumbs: ThumbsDto?,
        songName: String,
        artistName: String
    ): IcmLessonVideoModel {
        val thumb = pickActiveThumb(thumbs).let { activeThumb ->
            activeThumb.ifEmpty {
                pickThumb(video.thumbs)
            }
        }

        val url = video.url
        val duration = video.duration
        // The duration is taken as seconds and scaled to milliseconds, so 95 gives 95000. Both
        // values are stored on the model.
        val durationMs = duration * 1000
        return IcmLessonVideoModel(
            title = songName,
            description = artistName,
            videoUrl = url,
            thumbUrl = thumb,
            signedCookieAuth = signedCookieAuth,
            videoDurationInSeconds = duration,
            videoDurationInMillis = durationMs,
        )
    }

    /**
     * A null set or an all-null/empty set returns "", the value that triggers the caller's
     * fallback. Each size is checked for null or empty before being returned, so the non-null
     * assertions cannot fail.
     */
    private fun pickActiveThumb(thumbsVideo: ThumbsDto?): String {
        if (thumbsVideo == null) return ""

        val active = thumbsVideo.active
        return when {
            !active.sm.isNullOrEmpty() -> active.sm!!
            !active.md.isNullOrEmpty() -> active.md!!
            !active.lg.isNullOrEmpty() -> active.lg!!
            else -> ""
        }
    }

    /**
     * Uses the same small, medium, large order as the active-thumb pick, but on the video thumbs
     * type. This is the last choice, so "" reaches the model when nothing matches.
     */
    private fun pickThumb(thumbsVideo: ThumbsVideoDto?): String {
        if (thumbsVideo == null) return ""

        return when {
            !thumbsVideo.sm.isNullOrEmpty() -> thumbsVideo.sm!!
            !thumbsVideo.md.isNullOrEmpty() -> thumbsVideo.md!!
            !thumbsVideo.lg.isNullOrEmpty() -> thumbsVideo.lg!!
            else -> ""
        }
    }
}
