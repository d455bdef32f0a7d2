/*
 * Wraps a repository comment lookup in a flow that emits Loading first, then Success or a mapped
 * Error.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetCommentUseCase(private val repository: CommentsRepository) {

    operator fun invoke(commentId: Int, sectionId: Int): Flow<Resource<CommentModel>> = flow {
        // NoConnectionException becomes Error.NoInternet and ServerException becomes Error.Server.
        // Any other exception reaches the collector.
        try {
            emit(value = Resource.Loading())
            // The repository takes the lesson before the comment, the reverse of invoke's order.
            val dataComment = repository.getCommentFromCommentId(sectionId, commentId)
            emit(Resource.Success(dataComment))
        } catch (e: NoConnectionException) {
            emit(Resource.Error.NoInternet())
        } catch (e: ServerException) {
            emit(Resource.Error.Server())
        }
    }
}
