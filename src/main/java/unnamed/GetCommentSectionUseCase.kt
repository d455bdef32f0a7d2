package unnamed

import kotlinx.coroutines.flow.Flow

class GetCommentSectionUseCase(
  private val repository: CommentsRepository
) {

  /**
   * Emits Loading, then either Success or one Error; exceptions other than the two caught reach
   * the collector.
   */
  operator fun invoke(pageNumber: Int, pageSize: Int = DEFAULT_PAGE_SIZE): Flow<Resource<CommentSection>> =
    flow {
      try {
        emit(Resource.Loading())

        val commentSection = repository.fetchComments(pageNumber, pageSize)

        emit(Resource.Success(commentSection))
      } catch (noConnectionException: NoConnectionException) {
        emit(Resource.Error.NoConnection())
      } catch (serverException: ServerException) {
        emit(Resource.Error.Server())
      }
    }

  companion object {
    private const val DEFAULT_PAGE_SIZE = 0
  }
}
