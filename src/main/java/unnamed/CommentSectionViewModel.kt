package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.talmeto.cursosacademy.analytics.param.CommentAction
import com.talmeto.cursosacademy.lesson.commentsection.core.ReportType
import com.talmeto.cursosacademy.lesson.commentsection.presentation.events.CommentPageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CommentSectionViewModel(
    private val reportCommentUseCase: ReportCommentUseCase,
    private val getCommentSectionUseCase: GetCommentSectionUseCase,
    private val loadMoreCommentsUseCase: LoadMoreCommentsUseCase,
    private val updateLikeCommentUseCase: UpdateLikeCommentUseCase,
    private val sendCommentUseCase: SendCommentUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase,
    private val externalScope: CoroutineScope,
    private val commentAnalytics: LessonCommentTracker,
    private val analytics: ResultCallback
) : BaseViewModel(), CommentSectionCallback {
    private val stateFlow = MutableStateFlow(CommentSectionState())
    val state get() = stateFlow
    /**
     * With no collector active, emit on this shared flow returns at once and the event is lost;
     * with collectors it suspends until each has received it.
     */
    private val _events = MutableSharedFlow<CommentPageEvent>()
    val events get() = _events
    private var page = 1
    private val commentText = mutableStateOf("")
    private val isLoadingFlag = mutableStateOf(false)
    private var job: Job? = null

    // Variables to handle deletion and undo of a comment
    private var removedComment: CommentModel? = null
    /**
     * -1 means no stored position, and undo then restores nothing.
     */
    private var removedCommentIndex = -1

    // Retrieves the text entered by the user
    val commentTextValue get() = commentText.value

    //Indicates if a comment deletion is being processed
    val isBusy get() = isLoadingFlag.value

    /**
     * Activates or deactivates the busy status while a comment deletion is processed
     */
    private fun setLoading(isLoading: Boolean) {
        isLoadingFlag.value = isLoading
    }

    /**
     * Searches for a specific comment using its ID
     */
    private fun findCommentById(id: Int): CommentModel? {
        return stateFlow.value.commentSectionContent?.comments?.find { it.id == id }
    }

    /**
     * Sets the value of the commentText field that represents the comment text entered by the user.
     */
    fun setCommentText(text: String) {
        commentText.value = text
    }

    /**
     * Loads comments associated with a lesson based on the lessonId.
     */
    private fun getCommentSection(lessonId: Int) {

        // Only one section load may write the state at a time. The job is kept so a delete request
        // can wait for it to finish.
        job?.cancel()
        job = getCommentSectionUseCase(lessonId)
            .onEach { result ->
                when (result) {
                    is Resource.Loading -> {
                        stateFlow.value = stateFlow.value.copy(isLoadingComments = true)
                    }

                    is Resource.Success -> {
                        // A fresh state is built, so every field except the content goes back to
                        // the CommentSectionState defaults.
                        page = 1
                        stateFlow.value = CommentSectionState(
                            commentSectionContent = result.data
                        )
                    }

                    is Resource.Error.NoInternet -> {
                        _events.emit(CommentPageEvent.NO_INTERNET_ERROR)
                        stateFlow.value = stateFlow.value.copy(isLoadingComments = false)
                    }

                    is Resource.Error.Server -> {
                        _events.emit(CommentPageEvent.SERVER_ERROR)
                        stateFlow.value = stateFlow.value.copy(isLoadingComments = false)
                    }
                    else -> {}
                }
            }.launchIn(viewModelScope)

    }

    /**
     * Deletes a comment from the comment list of the current state and stores the deleted comment
     * with its original position in case it needs to be restored.
     */
    private suspend fun removeCommentFromState(comment: CommentModel) {

        val currentCommentDetails = stateFlow.value.commentSectionContent
        val currentTotalComments = currentCommentDetails?.totalCount ?: 0
        val currentComments = currentCommentDetails?.comments.orEmpty().toMutableList()

        //Metadata is saved to handle deletion
        removedCommentIndex = currentComments.indexOf(comment)
        // Removal matches by equals, so the first equal comment in the list is the one removed.
        val wasRemoved = currentComments.remove(comment)
        if (wasRemoved) {
            removedComment = comment
        }

        val updatedCommentDetails = currentCommentDetails?.copy(
            comments = currentComments,
            totalCount = currentTotalComments - 1
        )

        stateFlow.value = stateFlow.value.copy(commentSectionContent = updatedCommentDetails)
        _events.emit(CommentPageEvent.COMMENT_DELETED)
    }

    /**
     * Calls the use case to send a new comment and updates the state with the new comment when it changes.
     */
    private fun postComment(lessonId: Int, commentText: String) {
        sendCommentUseCase(
            lessonId = lessonId,
            commentText = commentText
        ).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    stateFlow.value = stateFlow.value.copy(isSendingComment = true)
                }

                is Resource.Error.NoInternet -> {
                    stateFlow.value = stateFlow.value.copy(isSendingComment = false)
                    _events.emit(CommentPageEvent.NO_INTERNET_ERROR)
                }

                is Resource.Error.Server -> {
                    stateFlow.value = stateFlow.value.copy(isSendingComment = false)
                    _events.emit(CommentPageEvent.SERVER_ERROR)

                }

                is Resource.Success -> {
                    // The text is cleared only on success, so a failed send keeps what the user
                    // typed.
                    setCommentText("")
                    stateFlow.value = stateFlow.value.copy(isSendingComment = false)
                    result.data?.let { addComment(it) }

                }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Calls the use case to send the like/unlike state of a comment to the server
     */
    private fun postLikeComment(commentId: Int, isLiked: Boolean) {

        // The like is shown before the server answers. On an error, the same toggle runs with the
        // flag inverted to reverse it.
        updateCommentLikes(commentId = commentId, isLiked = isLiked)

        updateLikeCommentUseCase(commentId, isLiked).onEach { result ->
            when (result) {
                is Resource.Error.NoInternet -> {
                    updateCommentLikes(commentId = commentId, isLiked = !isLiked)
                    _events.emit(CommentPageEvent.NO_INTERNET_ERROR)
                }

                is Resource.Error.Server -> {
                    updateCommentLikes(commentId = commentId, isLiked = !isLiked)
                    _events.emit(CommentPageEvent.SERVER_ERROR)
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Updates the view state to simulate the results of the like/unlike option without waiting
     * for confirmation from the server.
     */
    private fun updateCommentLikes(commentId: Int, isLiked: Boolean) {
        val currentCommentDetails = stateFlow.value.commentSectionContent
        val currentComments = currentCommentDetails?.comments.orEmpty().map { comment ->
            if (comment.id == commentId) {
                if (isLiked) {
                    // isLiked is the state before the tap. For example, a liked comment with 10
                    // likes becomes unliked with 9, and an unliked one with 10 becomes liked with
                    // 11.
                    comment.copy(isLiked = false, totalLikes = comment.totalLikes - 1)
                } else {
                    comment.copy(isLiked = true, totalLikes = comment.totalLikes + 1)
                }
            } else comment
        }

        val updatedCommentDetails = currentCommentDetails?.copy(
            comments = currentComments
        )
        stateFlow.value = stateFlow.value.copy(
            commentSectionContent = updatedCommentDetails,
        )
    }

    /**
     * Calls the use case to send the deletion of a comment to the server once it is deleted if an
     * error occurs, it restores the comment; if it's successful, it simply hides the loading indicator.
     */
    private fun removeCommentFromAPI() {
        // With no comment stored by a delete request, no server call is made.
        val currentProcessingComment = removedComment ?: return

        deleteCommentUseCase(currentProcessingComment.id).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    // Any error puts the comment back. Loading just clears the busy flag, and
                    // Success also drops the stored comment.
                    undoDeletedComment()
                }

                is Resource.Success -> {
                    if (removedComment === currentProcessingComment) removedComment = null
                    setLoading(false)
                }

                else -> {
                    setLoading(false)
                }
            }
        }.launchIn(externalScope)
    }

    /**
     * Restores a previously deleted comment: first it obtains the comment and then adds it back
     * using information about its original location.
     */
    private fun undoDeletedComment() {
        val currentProcessedComment = removedComment

        if (currentProcessedComment != null && removedCommentIndex != -1) {

            val currentCommentDetails = stateFlow.value.commentSectionContent
            val currentTotalComments = currentCommentDetails?.totalCount ?: 0
            val updatedComments = currentCommentDetails?.comments.orEmpty().toMutableList().apply {
                // The stored index must not exceed the current list size, or add throws.
                add(removedCommentIndex, currentProcessedComment)
            }

            val updatedCommentDetails = currentCommentDetails?.copy(
                comments = updatedComments,
                totalCount = currentTotalComments + 1
            )

            // A fresh state is built, so all other fields return to the CommentSectionState
            // defaults.
            stateFlow.value = CommentSectionState(
                commentSectionContent = updatedCommentDetails
            )
            removedComment = null
            removedCommentIndex = -1
        }

        // The loading indicator is deactivated
        setLoading(false)
    }

    /**
     * Adds a new comment to the top of the list in the state, as well as updating the total comment count.
     */
    private fun addComment(comment: CommentModel) {

        val currentCommentDetails = stateFlow.value.commentSectionContent
        val currentTotalComments = currentCommentDetails?.totalCount ?: 0
        val currentComments = currentCommentDetails?.comments ?: emptyList()
        // The new comment goes first. With no loaded section the copy stays null, so the comment
        // is not shown.
        val updatedComments = listOf(comment) + currentComments
        val updatedCommentDetails = currentCommentDetails?.copy(
            comments = updatedComments,
            totalCount = currentTotalComments + 1
        )

        stateFlow.value = stateFlow.value.copy(
            commentSectionContent = updatedCommentDetails,
            isSendingComment = false
        )
    }

    /**
     * Loads the next page of comments and appends them to the comments already in the state.
     */
    private fun loadMoreComments(lessonId: Int) {

        // Nothing loads until a section has been loaded. The new page is appended to the comments
        // in the state when it arrives.
        val currentCommentDetails = stateFlow.value.commentSectionContent ?: return

        // page starts at 1, so the first call passes 5 and the next passes 10 after a success.
        loadMoreCommentsUseCase(lessonId, page * 5).onEach { result ->
            when (result) {

                is Resource.Loading -> {}

                is Resource.Success -> {

                    // A success without data counts as a server error, and page is not advanced.
                    val commentDetails = result.data ?: run {
                        _events.emit(CommentPageEvent.SERVER_ERROR)
                        return@onEach
                    }

                    val latestCommentDetails =
                        stateFlow.value.commentSectionContent ?: currentCommentDetails
                    val comments =
                        latestCommentDetails.comments.toMutableList()
                    comments += commentDetails.comments

                    stateFlow.value = stateFlow.value.copy(
                        commentSectionContent = latestCommentDetails.copy(
                            comments = comments,
                            hasMore = commentDetails.hasMore
                        )
                    )

                    // page advances only after a page is appended, so a failed request is repeated
                    // with the same value.
                    page++
                }

                is Resource.Error.NoInternet -> _events.emit(CommentPageEvent.NO_INTERNET_ERROR)
                is Resource.Error.Server -> _events.emit(CommentPageEvent.SERVER_ERROR)
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Waits for the current comment section load to finish, marks the deletion as in progress and
     * removes the comment from the state. The deletion is sent to the server separately, so the
     * user can still undo it in the meantime.
     */
    fun onDeleteCommentRequested(commentId: Int) {

        viewModelScope.launch {
            // This waits for a running section load so the comment can be found in the list. With
            // no job it continues at once.
            job?.join()
            // The busy flag is set once the comment is found and stays set until the server delete
            // or an undo clears it.
            val comment = findCommentById(commentId) ?: return@launch
            setLoading(true)
            removeCommentFromState(comment)
        }
    }

    override fun loadCommentSection(lessonId: Int) {
        getCommentSection(lessonId)
    }

    /**
     * Processes different user actions on comments, such as liking, adding comments, etc. Depending
     * on the type of event, it performs the appropriate action and may also trigger other events that
     * need to be notified.
     */
    fun onEvent(event: CommentSectionEvent) {
        when (event) {
            is CommentSectionEvent.Like -> {
                postLikeComment(
                    commentId = event.commentId,
                    isLiked = event.isLiked
                )
                // Analytics uses lessonCommentId, while the like request uses commentId.
                onLikeAction(event.lessonCommentId.toString(), event.isLiked)
            }

            is CommentSectionEvent.LoadMore -> {
                loadMoreComments(
                    lessonId = event.lessonId
                )
            }

            is CommentSectionEvent.Reply -> {
                postComment(
                    lessonId = event.lessonId,
                    commentText = event.commentText
                )
                onAction(event.lessonId.toString(), CommentAction.REPLY)
            }

            is CommentSectionEvent.Report -> {
                reportComment(
                    commentId = event.commentId,
                    reportType = event.reportType
                )
                onAction(event.lessonCommentId.toString(), CommentAction.REPORT)
            }

            is CommentSectionEvent.Delete -> {
                // This sends the stored deletion to the server. The comment was already removed
                // from the list by DeleteRequested.
                removeCommentFromAPI()
                onAction(event.lessonCommentId.toString(), CommentAction.DELETE)
            }

            is CommentSectionEvent.UndoDelete -> {
                // This restores the list locally only and makes no server call.
                undoDeletedComment()
                onAction(event.lessonCommentId.toString(), CommentAction.UNDO_DELETE)
            }

            is CommentSectionEvent.DeleteRequested -> {
                onDeleteCommentRequested(event.commentId)
            }

            is CommentSectionEvent.TextChanged -> {
                setCommentText(event.newText)
            }
        }
    }

    /**
     * Sends a report regarding the comment to the server to inform about what happened.
     */
    private fun reportComment(commentId: Int, reportType: ReportType) {
        reportCommentUseCase(commentId, reportType)
            .onEach { result ->
                when (result) {

                    is Resource.Error.Server -> {
                        _events.emit(CommentPageEvent.SERVER_ERROR)
                    }

                    is Resource.Error.NoInternet -> {
                        _events.emit(CommentPageEvent.NO_INTERNET_ERROR)
                    }

                    is Resource.Loading -> {}

                    is Resource.Success -> {
                        _events.emit(CommentPageEvent.COMMENT_REPORTED)
                    }
                    else -> {}
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Generates and sends analytical events related to user actions with lesson comments
     */
    private fun onAction(lessonCommentId: String, action: CommentAction) {
        val resultEvent =  commentAnalytics.track(lessonCommentId, action)
        analytics.onEvent(resultEvent)
    }

    /**
     * Sends the like or remove-like analytics event depending on the previous like state
     */
    private fun onLikeAction(lessonCommentId: String, isLiked: Boolean) {
        // isLiked is the state before the tap, so true reports REMOVE_LIKE and false reports LIKE.
        onAction(lessonCommentId, if (isLiked) CommentAction.REMOVE_LIKE else CommentAction.LIKE)
    }
}
