/*
 * Builds CommentSectionViewModel for a ViewModelProvider, creating every comment use case over the
 * one shared repository and passing the tracker and callback straight through.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class ViewModelFactory2(
    private val repository: CommentsRepository,

    private val makeCommentEvent: LessonCommentTracker,
    private val analytics: ResultCallback
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself, and
        // the unchecked cast to T holds in that case too.
        if (modelClass.isAssignableFrom(CommentSectionViewModel::class.java)) {
            // Each created view model gets a new CoroutineScope on the IO dispatcher, made here
            // rather than shared between instances.
            return CommentSectionViewModel(
                reportCommentUseCase = ReportCommentUseCase(repository),
                getCommentSectionUseCase = GetCommentSectionUseCase(repository),
                loadMoreCommentsUseCase = LoadMoreCommentsUseCase(repository),
                updateLikeCommentUseCase = UpdateLikeCommentUseCase(repository),
                sendCommentUseCase = SendCommentUseCase(repository),
                deleteCommentUseCase = DeleteCommentUseCase(repository),
                coroutineScope = CoroutineScope(Dispatchers.IO),
                makeCommentEvent = makeCommentEvent,
                safeCallback = analytics
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
