/*
 * Adapts IcmApi's calls to the three song-lesson repository interfaces and turns each call's
 * NetworkResponseStatus into either a value or an exception. Lists and categories go through
 * fetch, lesson loads through toLesson, and updateProgress checks only the status.
 * NoConnectionException marks a missing connection, and ServerException every other failure.
 */
package unnamed

import com.talmeto.cursosacademy.backend.retrofit.ApiResponse
import com.talmeto.cursosacademy.backend.retrofit.NetworkResponseStatus
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.IcmLessonDto
import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.Progress
import com.talmeto.dictionary.data.NoConnectionException
import retrofit2.Response

/** The song lessons' categories, pages and lessons (with their progress) from the Academy REST server. */
class IcmRepositoryImpl(private val api: IcmApi, private val mapper: LessonMapper = IcmLessonMapper()) :
    IcmRepository, IcmThumbsRepository, IcmLessonRepository {

    /**
     * Runs the call through ApiCall.safeCall and returns its body, so callers get either a body or
     * an exception and the interfaces carry no error type.
     */
    private suspend fun <T> fetch(call: suspend () -> Response<T>): T {
        val response = ApiCall.safeCall { call() }
        return when (response.status) {
            // A success without a body is treated the same as a server error.
            NetworkResponseStatus.SUCCESS -> response.data ?: throw ServerException()
            NetworkResponseStatus.NO_CONNECTION -> throw NoConnectionException()
            NetworkResponseStatus.SERVER_ERROR -> throw ServerException()
        }
    }

    override suspend fun getCategories(): List<IcmCategoryFilter> =
        fetch { api.getIcmCategories() }.categories.map { IcmCategoryFilter(it.slug, it.name) }

    override suspend fun getIcmThumbs(icmLabel: String?, amount: Int, offset: Int): Pair<List<IcmThumb>, Boolean> {
        // A null label is sent as an empty string.
        val result = fetch { api.getIcmThumbs(icmLabel.orEmpty(), amount, offset) }
        return result.sections.map {
            IcmThumb(it.id, it.song.name, it.artist.name, it.category.name, it.thumbs.active.lg.orEmpty(),
                it.description, it.progress.percentage / 100, it.progress.watched)
        } to result.hasNextPage
    }

    /**
     * Both lesson loads skip fetch because toLesson needs the whole ApiResponse for its Set-cookie
     * header. Failures are thrown, so the by-slugs load never returns null from here.
     */
    override suspend fun getLesson(id: Int): IcmLessonModel = toLesson(ApiCall.safeCall { api.getIcmSection(id) })

    override suspend fun getIcmLessonBySlugs(artistSlug: String, songSlug: String): IcmLessonModel? =
        toLesson(ApiCall.safeCall { api.getIcmLessonBySlug(artistSlug, songSlug) })

    override suspend fun updateProgress(songLessonId: Int, progress: Progress) {
        // The body is not read; only the status decides whether the call throws.
        when (ApiCall.safeCall { api.postSectionView(songLessonId, progress) }.status) {
            NetworkResponseStatus.SUCCESS -> Unit
            NetworkResponseStatus.NO_CONNECTION -> throw NoConnectionException()
            NetworkResponseStatus.SERVER_ERROR -> throw ServerException()
        }
    }

    /** The lesson's video is its "lesson" part; the signed cookie comes with the answer. */
    private fun toLesson(response: ApiResponse<IcmLessonDto>): IcmLessonModel {
        val lesson = when (response.status) {
            NetworkResponseStatus.SUCCESS -> response.data ?: throw ServerException()
            NetworkResponseStatus.NO_CONNECTION -> throw NoConnectionException()
            NetworkResponseStatus.SERVER_ERROR -> throw ServerException()
        }
        // A lesson with no part of type "lesson", or whose part has no video, is a server error.
        val video = lesson.parts.find { it.type == "lesson" }?.video ?: throw ServerException()
        // The lesson found by its slugs comes without progress.
        val progress: Progress? = lesson.progress
        // Missing progress maps to unwatched at 0, and the cookie is null when the header is
        // absent.
        return mapper.toLessonModel(response.headers?.get("Set-cookie"), lesson.id, lesson.artist.name, lesson.song.name,
            video, lesson.thumbs, lesson.teacher, progress?.watched ?: false, progress?.percentage ?: 0f)
    }
}
