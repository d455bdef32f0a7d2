/*
 * Drives a screen that shows one comment and its replies. It holds a CommentState in a StateFlow
 * that the UI observes, sends one-off page events (errors, reported, deleted) through a shared
 * flow, and keeps the reply draft and a busy flag in Compose state. UI actions enter through
 * handleEvent, which runs one operation, logs an analytics action through the tracker and
 * callback, and for most actions tells the optional listener which comment changed. Each operation
 * collects a use case's Resource flow and maps its Loading, Success and error cases onto state and
 * events. Reply likes change locally before the server answers and are reverted on error, while
 * deleting a reply is split into a local removal that remembers the reply and its index and a
 * later server call that puts it back on failure.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.talmeto.cursosacademy.analytics.param.CommentAction
import com.talmeto.cursosacademy.lesson.commentsection.core.ReportType
import com.talmeto.cursosacademy.lesson.commentsection.presentation.events.CommentPageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SeeRepliesViewModel(
    private val makeCommentEvent: LessonCommentTracker,
    private val reportCommentUseCase: ReportCommentUseCase,
    private val getCommentUseCase: GetCommentUseCase,
    private val updateLikeCommentUseCase: UpdateLikeCommentUseCase,
    private val updateLikeReplyUseCase: UpdateLikeReplyUseCase,
    private val sendReplyUseCase: SendReplyUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase,
    private val externalScope: CoroutineScope,
    private val analytics: ResultCallback,
    private val invalidCommentsListener: CommentSectionCallback?,
) : BaseViewModel() {

    /**
     * Set by removeReplyLocally and read by removeReplyFromAPI and restoreDeletedReply, and an
     * index of -1 makes restoring skip the insert. Only the latest removal is kept, so a second
     * removal before the first is sent replaces both values.
     */
    var deletedReply: CommentReply? = null
    var removedIndex = -1
    /**
     * Compose state, so composables that read rawDraftText recompose when it changes, and
     * postReply sends whatever text it holds at the moment of the call.
     */
    private val draftText = mutableStateOf("")
    /**
     * Set true when a delete is requested, and cleared on delete success or whenever
     * restoreDeletedReply runs.
     */
    private val isLoading = mutableStateOf(false)



    private val _state = MutableStateFlow(CommentState())
    val stateFlow = _state.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is dropped.
     */
    private val _eventChannel = MutableSharedFlow<CommentPageEvent>()
    val eventFlow = _eventChannel.asSharedFlow()

    val rawDraftText: String
        get() = draftText.value

    val processing: Boolean
        get() = isLoading.value

    fun loadComment(
        commentId: Int,
        sectionId: Int
    ) {
        // Each call starts a new collection in viewModelScope. Errors become full-page states only
        // while no comment is loaded; once one is shown, an error becomes a one-off event and the
        // page goes back to None, so the loaded content stays on screen.
        getCommentUseCase.invoke(commentId, sectionId)
            .onEach {
                when (it) {
                    is Resource.Loading -> {
                        _state.value = _state.value.copy(
                            state = PageError.Loading
                        )
                    }
                    is Resource.Success -> {
                        // The whole state is replaced rather than copied, so isSendingComment and
                        // any other field return to the CommentState defaults.
                        _state.value = CommentState(
                            state = PageError.None,
                            comment = it.data
                        )
                    }
                    is Resource.Error.NoInternet -> {
                        if (_state.value.comment != null) {
                            _eventChannel.emit(CommentPageEvent.NO_INTERNET_ERROR)
                            _state.value = _state.value.copy(
                                state = PageError.None
                            )
                        } else {
                            _state.value = _state.value.copy(
                                state = PageError.NoInternet
                            )
                        }
                    }
                    is Resource.Error.Server -> {
                        if (_state.value.comment == null) {
                            _state.value = _state.value.copy(
                                state = PageError.ServerError
                            )
                        } else {
                            _eventChannel.emit(CommentPageEvent.SERVER_ERROR)
                            _state.value = _state.value.copy(
                                state = PageError.None
                            )
                        }
                    }
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Removes the reply only locally and marks the screen busy; the server delete runs later, on
     * the DeleteReply event.
     */
    fun onDeleteReplyRequested(commentId: Int) {
        viewModelScope.launch {
            setLoadingState(true)
            removeComment(commentId)
        }
    }

    fun trackPageEvent(pageEvent: AnalyticsPage) {
        analytics.onEvent(pageEvent)
    }

    fun onDraftTextChanged(text: String) {
        setDraftText(text)
    }

    /**
     * Report is the only tracked action that does not notify the listener, and DraftChanged and
     * DeleteRequested neither track nor notify.
     */
    fun handleEvent(event: SeeRepliesEvent) {
        when (event) {
            is SeeRepliesEvent.LikeComment -> {
                toggleLikeComment()
                // event.isLiked is the state before the tap, which trackLikeAction turns into
                // REMOVE_LIKE when true.
                trackLikeAction(event.commentId, event.isLiked)
                notifyInvalidComments(event.commentId)
            }

            is SeeRepliesEvent.LikeReply -> {
                postLikeReply(event.replyId, event.isLiked)
                trackLikeAction(event.commentId, event.isLiked)
                notifyInvalidComments(event.commentId)
            }

            is SeeRepliesEvent.Reply -> {
                postReply(event.commentId, event.replyId)
                trackCommentAction(event.commentId.toString(), CommentAction.REPLY)
                notifyInvalidComments(event.commentId)
            }

            is SeeRepliesEvent.Report -> {
                reportComment(event.commentId, event.type)
                // The report is sent for commentId, but the analytics action is logged under
                // reportedId.
                trackCommentAction(event.reportedId.toString(), CommentAction.REPORT)
            }

            is SeeRepliesEvent.DeleteReply -> {
                // Deletes whatever deletedReply holds, not the event's id, so it depends on an
                // earlier DeleteRequested having removed a reply locally.
                removeReplyFromAPI()
                trackCommentAction(event.commentId.toString(), CommentAction.DELETE)
                notifyInvalidComments(event.commentId)
            }

            is SeeRepliesEvent.UndoDelete -> {
                // Called without arguments, so it falls back to deletedReply and removedIndex.
                restoreDeletedReply()
                trackCommentAction(event.commentId.toString(), CommentAction.UNDO_DELETE)
                notifyInvalidComments(event.commentId)
            }

            is SeeRepliesEvent.DraftChanged -> {
                onDraftTextChanged(event.text)
            }

            is SeeRepliesEvent.DeleteRequested -> {
                onDeleteReplyRequested(event.commentId)
            }

            else -> {}
        }
    }


    private fun notifyInvalidComments(commentId: Int){
        invalidCommentsListener?.onInvalidComments(commentId)
    }


    fun reportComment(commentId: Int,reportType: ReportType) {
        // Only result events are emitted; the state never changes here and Loading is ignored.
        reportCommentUseCase.invoke(commentId,reportType)
            .onEach {
                when (it) {
                    is Resource.Error.Server -> {
                        _eventChannel.emit(CommentPageEvent.SERVER_ERROR)
                    }
                    is Resource.Error.NoInternet -> {
                        _eventChannel.emit(CommentPageEvent.NO_INTERNET_ERROR)
                    }
                    is Resource.Success -> {
                        _eventChannel.emit(CommentPageEvent.COMMENT_REPORTED)
                    }
                    else -> {}
                }

            }.launchIn(viewModelScope)
    }

    fun postReply(commentId: Int, replyId: Int) {
        // Loading sets isSendingComment true and every other handled outcome sets it false. On
        // success the draft is cleared and the returned reply, when not null, is put first through
        // addReply.
        sendReplyUseCase.invoke(commentId, rawDraftText, replyId).onEach {
            when(it) {
                is Resource.Error.NoInternet -> {
                    _eventChannel.emit(CommentPageEvent.NO_INTERNET_ERROR)
                    _state.value = _state.value.copy(isSendingComment = false)
                }
                is Resource.Error.Server -> {
                    _eventChannel.emit(CommentPageEvent.SERVER_ERROR)
                    _state.value = _state.value.copy(isSendingComment = false)
                }
                is Resource.Success -> {
                    setDraftText("")
                    it.data?.let { reply -> addReply(reply) }
                    _state.value = _state.value.copy(isSendingComment = false)
                }
                is Resource.Loading -> _state.value = _state.value.copy(isSendingComment = true)
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    fun removeReplyFromAPI(){
        // The index is copied into a local before the request starts, so a later removal that
        // changes removedIndex does not move where this reply would be restored. Collecting in
        // externalScope lets the request and any restore keep running after viewModelScope is
        // cancelled.
        deletedReply?.let { reply ->
            val index = removedIndex
            deleteCommentUseCase.invoke(reply.id)
                .onEach {
                    when (it) {
                        is Resource.Error.Server -> {
                            _eventChannel.emit(CommentPageEvent.SERVER_ERROR)
                        }
                        is Resource.Error.NoInternet -> {
                            _eventChannel.emit(CommentPageEvent.NO_INTERNET_ERROR)
                        }
                        is Resource.Success -> {
                            setLoadingState(false)
                        }
                        else -> {}
                    }
                    // Any failed deletion puts the reply back into the list
                    if (it is Resource.Error) {
                        restoreDeletedReply(reply, index)
                    }
                }
                .launchIn(externalScope)
        }
    }

    private suspend fun removeComment(commentId: Int) {
        findReplyById(commentId)?.let { reply ->
            removeReplyLocally(reply)
        }
    }

    /**
     * indexOf and remove compare by equals. Example: replies [a, b, c] and removing b give
     * removedIndex 1 and [a, c]. If the reply is absent, removedIndex becomes -1 and deletedReply
     * keeps its old value, yet the state is still written and COMMENT_DELETED is still emitted.
     */
    suspend fun removeReplyLocally(replyModel: CommentReply) {

        val replies = _state.value.comment?.replies?.toMutableList() ?: mutableListOf()

        removedIndex = replies.indexOf(replyModel)

        if (replies.remove(replyModel)) {
            deletedReply = replyModel
        }

        _state.value = _state.value.copy(
            comment = _state.value.comment?.copy(replies = replies),
        )

        _eventChannel.emit(CommentPageEvent.COMMENT_DELETED)
    }

    fun trackCommentAction(commentId: String, action: CommentAction) {
        val event = makeCommentEvent.track(commentId,action)
        analytics.onEvent(event)
    }

    fun trackLikeAction(commentId: Int, isLiking: Boolean) {
        // isLiking is the state before the action: true, already liked, logs REMOVE_LIKE, and
        // false logs LIKE.
        val action = if (isLiking) CommentAction.REMOVE_LIKE else CommentAction.LIKE

        trackCommentAction(commentId.toString(), action)
    }

    private fun setLoadingState(value: Boolean) {
        isLoading.value = value
    }


    private fun setDraftText(value: String) {
        draftText.value = value
    }

    // Returns the comment with its like state flipped and the like count adjusted
    private fun getComment(comment: CommentModel, isLiking: Boolean): CommentModel {
        return if (isLiking) {
            comment.copy(
                isLiked = false,
                totalLikes = comment.totalLikes - 1
            )
        } else {
            comment.copy(
                isLiked = true,
                totalLikes = comment.totalLikes + 1
            )
        }
    }

    /**
     * The new like state is written only on Success. On error it writes getComment(updatedComment,
     * !isLiked), which flips back: liked with 5 likes gives updatedComment unliked with 4, and
     * flipping that with false gives liked with 5 again.
     */
    fun toggleLikeComment() {
        _state.value.comment?.let { comment ->
            val isLiked = comment.isLiked

            val updatedComment = getComment(comment, isLiked)

            updateLikeCommentUseCase.invoke(comment.id, isLiked)
                .onEach {
                    when (it) {
                        is Resource.Error.Server -> {
                            _state.value = _state.value.copy(comment = getComment(updatedComment, !isLiked))
                            _eventChannel.emit(CommentPageEvent.SERVER_ERROR)
                        }
                        is Resource.Error.NoInternet -> {
                            _state.value = _state.value.copy(comment = getComment(updatedComment, !isLiked))
                            _eventChannel.emit(CommentPageEvent.NO_INTERNET_ERROR)
                        }
                        is Resource.Success -> {
                            _state.value = _state.value.copy(comment = updatedComment)
                        }
                        else -> {}
                    }
                }.launchIn(viewModelScope)

        }
    }

    /**
     * commentId is matched against reply ids only. Every match is flipped by the same rule as
     * getComment, and a call with no match still writes the state with equal replies.
     */
    private fun updateCommentLike(commentId: Int, isLiked: Boolean) {
        _state.value.comment?.let { comment ->
            val replies = comment.replies

            val updatedReplies = replies.map { reply ->

                if (reply.id == commentId) {
                    if (isLiked) {
                        reply.copy(
                            isLiked = false,
                            totalLikes = reply.totalLikes - 1,
                        )
                    } else {
                        reply.copy(
                            isLiked = true,
                            totalLikes = reply.totalLikes + 1,

                            )
                    }
                } else
                    reply
            }

            // This copies the current CommentState, so every field except comment, such as
            // isSendingComment and the page state, keeps its value.
            _state.value = _state.value.copy(
                comment = comment.copy(replies = updatedReplies),
            )
        }
    }

    /**
     * The reply changes on screen before the request. On either error the second call with
     * !isLiked flips it back, so unliked with 3 likes goes to liked with 4 and then back to
     * unliked with 3, while Success and Loading leave the state as it is.
     */
    fun postLikeReply(commentId: Int, isLiked: Boolean) {
        updateCommentLike(commentId, isLiked)

        updateLikeReplyUseCase.invoke(
            commentId, isLiked
        ).onEach {
            when (it) {
                is Resource.Error.Server -> {
                    updateCommentLike(commentId, !isLiked)
                    _eventChannel.emit(CommentPageEvent.SERVER_ERROR)
                }
                is Resource.Error.NoInternet -> {
                    updateCommentLike(commentId, !isLiked)
                    _eventChannel.emit(CommentPageEvent.NO_INTERNET_ERROR)
                }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The defaults let undo restore the last local removal, while removeReplyFromAPI passes the
     * values it captured. With a null reply or index -1 nothing is inserted, but the busy flag is
     * still cleared.
     */
    private fun restoreDeletedReply(reply: CommentReply? = deletedReply, index: Int = removedIndex) {
        reply?.let {
            if(index != -1) {
                _state.value = insertReplyAt(index, it)
            }
        }
        setLoadingState(false)
    }

    /**
     * Returns a new state without storing it, so the caller must assign it. index must lie between
     * 0 and the current reply count, or List.add throws IndexOutOfBoundsException.
     */
    fun insertReplyAt(index: Int, commentModel: CommentReply): CommentState {

        val replies = _state.value.comment?.replies?.toMutableList() ?: mutableListOf()

        replies.add(index, commentModel)
        val updatedComment = _state.value.comment?.copy(replies = replies)

        return _state.value.copy(
            comment = updatedComment,
        )
    }

    /**
     * Prepends the reply so the newest shows first. distinct keeps the first of any equal entries,
     * so if an equal reply was already listed, the copy at the front stays, and with no loaded
     * comment the comment remains null.
     */
    private fun addReply(reply : CommentReply){

        val replies = _state.value.comment?.replies ?: emptyList()

        val updatedReplies = listOf(reply) + replies

        val updatedComment = _state.value.comment?.copy(replies = updatedReplies.distinct())

        _state.value = _state.value.copy(
            comment = updatedComment,
        )
    }


    /**
     * Returns the first reply with the id, or null when no comment is loaded or no reply matches;
     * the parent comment itself is never searched.
     */
    fun findReplyById(commentId: Int): CommentReply? =
        _state.value.comment?.replies?.find { it.id == commentId }


}
