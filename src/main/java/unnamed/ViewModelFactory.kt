/*
 * Builds SeeRepliesViewModel instances for ViewModelProvider, creating a fresh set of comment use
 * cases around the shared repository on each call, plus a new IO coroutine scope. Requests for any
 * class that SeeRepliesViewModel cannot be assigned to fail with IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Dispatchers

class ViewModelFactory(
  private val repository: CommentsRepository,
  private val makeCommentEvent: CommentAnalytics,
  private val analytics: Analytics,
  private val invalidCommentsListener: CommentSectionCallback? = null
) :
  ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : BaseViewModel?> create(modelClass: Class<T>): T {
    // isAssignableFrom is true for SeeRepliesViewModel or any supertype, so a request for
    // BaseViewModel also gets a SeeRepliesViewModel, which keeps the unchecked cast valid.
    return if(modelClass.isAssignableFrom(SeeRepliesViewModel::class.java)) {
      SeeRepliesViewModel(
        makeCommentEvent = makeCommentEvent,
        reportCommentUseCase = ReportCommentUseCase(repository),
        getCommentUseCase = GetCommentUseCase(repository),
        updateLike = UpdateLikeCommentUseCase(repository),
        sortRepliesUseCase = SortRepliesUseCase(repository),
        removeReportStateUseCase = RemoveReportStateUseCase(repository),
        deleteCommentUseCase = DeleteCommentUseCase(repository),
        dispatcher = CoroutineScopes.create(Dispatchers.IO),
        analytics = analytics,
        invalidCommentsListener = invalidCommentsListener
      ) as T
    } else {
      throw IllegalArgumentException("Unknown ViewModel class")
    }
  }
}
