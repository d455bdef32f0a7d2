/*
 * Wraps a repository fetch of a comment section in a cold Flow that emits Loading, then Success
 * with the section. NoConnectionException becomes a NoInternet error and ServerException a Server
 * error, and any other exception reaches the collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetCommentSectionUseCase(
  private val repository: CommentsRepository
) {

  /**
   * pageNumber defaults to DEFAULT_PAGE_SIZE, which is 0.
   */
  operator fun invoke(sectionId: Int, pageNumber: Int = DEFAULT_PAGE_SIZE): Flow<Resource<CommentSection>> =
    flow {
      try {
        emit(Resource.Loading())

        val commentSection = repository.getCommentSectionBySectionId(sectionId, pageNumber)

        emit(Resource.Success(commentSection))
      } catch (noConnectionException: NoConnectionException) {
        emit(Resource.Error.NoInternet())
      } catch (serverException: ServerException) {
        emit(Resource.Error.Server())
      }
    }

  companion object {
    private const val DEFAULT_PAGE_SIZE = 0
  }
}
