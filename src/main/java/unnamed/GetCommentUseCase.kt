package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetCommentUseCase(private val repository: CommentsRepository) {

    /**
     * Loading is always emitted first. Exceptions other than the two caught ones reach the
     * collector.
     */
    operator fun invoke(skip: Int, limit: Int): Flow<Resource<CommentModel>> = flow {
        try {
            emit(value = Resource.Loading())
            // The repository takes limit before skip, the reverse of invoke's order.
            val dataComment = repository.getComment(limit, skip)
            emit(Resource.Success(dataComment))
        } catch (e: NoConnectionException) {
            emit(Resource.Error.NoConnection())
        } catch (e: ServerException) {
            emit(Resource.Error.Server())
        }
    }
}
