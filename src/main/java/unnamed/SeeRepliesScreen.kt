/*
 * Shows one comment with its replies, a reply input, a report dialog, a loading indicator and
 * snackbars for one-shot page events. Screen data comes from the view model's state flow,
 * collected as Compose state, and every user action goes back as a SeeRepliesEvent through
 * handleEvent. Menu expansion, dialog visibility and the id to report are local remembered state,
 * so they reset when the screen leaves composition. Deleting a reply runs in steps:
 * DeleteRequested, then a COMMENT_DELETED event shows an undo snackbar, whose dismissal sends
 * DeleteReply and whose undo action sends UndoDelete.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.cursosacademy.lesson.commentsection.presentation.events.CommentPageEvent

@Composable
internal fun SeeRepliesScreen(
    viewModel: SeeRepliesViewModel,
    commentId: Int,
    replyId: Int,
    onMainCommentDeleted: (Int) -> Unit
) {
    // Loads the comment once, on the first composition
    remember {
        viewModel.loadComment(replyId, commentId)
    }
    val focusManager = LocalFocusManager.current
    // Mirrors the reply input's focus through onFocusChange and is reset to false after a reply is
    // sent.
    var isCommentReplyOpen by remember {
        mutableStateOf(false)
    }

    // Passed to CommentDetailComponent with its setter, and collapsed when the main comment's
    // report action is chosen.
    var isRepliesExpanded by remember {
        mutableStateOf(false)
    }

    // Every emission of the flow recomposes readers of state, which includes the whole list below.
    val state by viewModel.stateFlow.collectAsState()

    // Holds each reply's menu-expanded flag by reply id. It is seeded only from the replies
    // present at first composition, so replies that arrive later have no entry and read as false
    // through the elvis default.
    var likeMap by remember {
        mutableStateOf<Map<Int, Boolean>>(
            state.comment?.replies?.associate { it.id to false } ?: emptyMap()
        )
    }

    var isReportDialogVisible by remember {
        mutableStateOf(false)
    }

    // Starts at 0 and is overwritten by either report path before the dialog opens, so the dialog
    // always reports the last chosen id.
    var selectedReplyId by remember {
        mutableStateOf(0)
    }

    // Reading state inside derivedStateOf tracks the collected flow value. Recomposition then
    // happens only when the Loading check flips, not on every state change.
    val isLoading = remember {
        derivedStateOf {
            state.state is PageError.Loading
        }
    }

    // When the screen is disposed while the view model reports processing, a DeleteReply for
    // commentId is sent, the same event the undo snackbar sends on dismissal.
    DisposableEffect(viewModel) {
        onDispose {
            if (viewModel.processing) {
                viewModel.handleEvent(SeeRepliesEvent.DeleteReply(commentId))
            }
        }
    }

    Scaffold { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
        ) {
            // Until a comment is loaded the list is not drawn at all, while the error component
            // below still is.
            state.comment?.let { comment ->
                LazyColumn {
                    item {
                        CommentDetailComponent(
                            isRepliesExpanded,
                            { isRepliesExpanded = it },
                            comment,
                            comment.isLiked,
                            {
                                // Reporting the main comment stores the replyId parameter as the
                                // id to report, not comment.id.
                                isRepliesExpanded = false
                                selectedReplyId = replyId
                                isReportDialogVisible = true
                            },
                            { onMainCommentDeleted(comment.id) },
                            {
                                viewModel.handleEvent(
                                    SeeRepliesEvent.LikeComment(commentId, comment.isLiked)
                                )
                            }
                        )
                    }
                    item {
                        ReplyContent(
                            title = stringResource(R.string.reply_input_title),
                            hint = stringResource(R.string.reply_input_hint),
                            text = viewModel.rawDraftText,
                            isSending = state.isSendingComment,
                            isFocused = isCommentReplyOpen,
                            onSendClick = {
                                // Sends only a non-blank reply while no other one is being sent
                                if (viewModel.rawDraftText.isNotBlank() && !state.isSendingComment) {
                                    // After the Reply event the input is closed and focus cleared,
                                    // which also hides the keyboard.
                                    viewModel.handleEvent(SeeRepliesEvent.Reply(commentId, replyId))
                                    isCommentReplyOpen = false
                                    focusManager.clearFocus()
                                }
                            },
                            onTextChange = {
                                viewModel.handleEvent(SeeRepliesEvent.DraftChanged(it))
                            },
                            onFocusChange = { isCommentReplyOpen = it }
                        )
                        // The divider between the input and the replies appears only when at least
                        // one reply exists.
                        if (comment.replies.isNotEmpty()) {
                            Divider(
                                thickness = 1.dp,
                                color = colorResource(R.color.divider),
                                modifier = Modifier
                                    .padding(
                                        vertical = CosmosSpacing.medium,
                                        horizontal = CosmosSpacing.large
                                    )
                            )
                        }
                    }
                    // Keying by reply id keeps each row's state attached to its reply when replies
                    // are added or removed. A row is marked last by comparing ids, so with replies
                    // 4, 7, 9 only the row with id 9 gets isLastReply.
                    items(comment.replies, key = { it.id }) { reply ->
                        CommentMessage(
                            isMenuExpanded = likeMap[reply.id] ?: false,
                            isLiked = reply.isLiked,
                            userImageUrl = reply.user.imageUrl,
                            isEnabled = !viewModel.processing,
                            isLastReply = reply.id == comment.replies.last().id,
                            onMenuExpandedChange = { isExpanded ->
                                val map = likeMap.toMutableMap()
                                map[reply.id] = isExpanded
                                likeMap = map
                            },
                            onReportClicked = {
                                val map = likeMap.toMutableMap()
                                map[reply.id] = false
                                likeMap = map
                                isReportDialogVisible = true
                                selectedReplyId = reply.id
                            },
                            reply = reply,
                            onDeleteClicked = {
                                val map = likeMap.toMutableMap()
                                map[reply.id] = false
                                likeMap = map
                                viewModel.handleEvent(SeeRepliesEvent.DeleteRequested(reply.id))
                            },
                            onLikeClicked = {
                                focusManager.clearFocus()
                                viewModel.handleEvent(
                                    SeeRepliesEvent.LikeReply(replyId = reply.id, commentId = commentId, isLiked = reply.isLiked)
                                )
                            }
                        )
                    }
                }
            }

            // Drawn inside the same Box after the list, so it sits on top of it; retrying reloads
            // with the same two ids as the first load.
            ShowErrorComponent(
                pageState = state.state,
                reloadWhenShowSuportView = {
                    viewModel.loadComment(replyId, commentId)
                }
            )
        }
    }

    // The dialog is composed outside the Scaffold and closes only through onDismissRequest. A
    // report sends selectedReplyId as commentId and the screen's commentId as reportedId.
    if (isReportDialogVisible) {
        ReportCommentDialog(
            onDismissRequest = {
                isReportDialogVisible = false
            },
            onReport = { reportType ->
                viewModel.handleEvent(
                    SeeRepliesEvent.Report(
                        commentId = selectedReplyId,
                        type = reportType,
                        reportedId = commentId
                    )
                )
            }
        )
    }

    // Reading value here subscribes only to the derived flag, so the spinner shows whenever the
    // page state is Loading, over the Scaffold content.
    if (isLoading.value) {
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
        )
    }

    // Placed last so event handling is part of every composition of the screen.
    SeeRepliesScreenEvents(
        commentId = commentId,
        viewModel = viewModel,
    )
}

/**
 * Turns each page event from the view model's event flow into a snackbar on the hosting view. For
 * a deleted comment it wires the undo snackbar back to the view model with the screen's commentId;
 * events without a branch are ignored.
 */
@Composable
private fun SeeRepliesScreenEvents(
    commentId: Int,
    viewModel: SeeRepliesViewModel
) {
    // The snackbar is built on the Android view hosting this composition, so it needs the current
    // view.
    val view = LocalView.current

    CollectEvents(viewModel.eventFlow) { pageEvent ->
        when (pageEvent) {
            // Connection and server errors each show a long snackbar with their own message and no
            // action.
            CommentPageEvent.NO_INTERNET_ERROR -> CosmosSnackbar
                .make(
                    view = view,
                    resId = R.string.no_internet_error,
                    duration = CosmosSnackbar.Duration.LONG
                )
                .show()
            CommentPageEvent.SERVER_ERROR -> CosmosSnackbar
                .make(
                    view = view,
                    resId = R.string.server_error,
                    duration = CosmosSnackbar.Duration.LONG
                )
                .show()
            // Both callbacks carry the screen's commentId, not the id of the reply that was
            // deleted.
            CommentPageEvent.COMMENT_DELETED -> showUndoSnackbar(
                view = view,
                onSnackBarDismissed = {
                    viewModel
                        .handleEvent(
                            SeeRepliesEvent.DeleteReply(commentId)
                        )
                },
                undoButtonAction = {
                    viewModel.handleEvent(
                        SeeRepliesEvent.UndoDelete(commentId)
                    )
                }
            )
            // Confirms a sent report with a long snackbar; the dialog state in the screen is not
            // changed here.
            CommentPageEvent.COMMENT_REPORTED -> CosmosSnackbar
                .make(
                    view = view,
                    resId = R.string.comment_reported,
                    duration = CosmosSnackbar.Duration.LONG
                )
                .show()
            else -> Unit
        }
    }
}
