/*
 * Builds the lesson screen as one scrolling list: a header with the lesson's video and title, a
 * comment box, the loaded comments with paging, and the author card, with a loader, report dialog
 * and error view stacked over it. Two view models feed it: lesson data comes from the lesson state
 * flow and comments from the comment section state, both collected as Compose state so every
 * emission recomposes the screen. User actions go back to the comment view model as events, and
 * IcmLessonScreenEvents turns one-off events from both view models into snackbars. Pull to refresh
 * and the error view reload lesson and comments together.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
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
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.cursosacademy.lesson.commentsection.presentation.events.CommentPageEvent
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.events.IcmPageEvent
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.viewmodels.IcmLessonViewModel
import kotlinx.coroutines.flow.Flow

/**
 * IcmLessonScreen is a **Composable** function responsible for rendering the lesson screen
 * containing a lesson's header, its comment section and its author.
 *
 * @param lessonId The identifier of the lesson to load and display.
 * @param navigateToSeeReplies Callback to navigate to the replies of a comment.
 * @param model The [IcmLessonViewModel] providing lesson data and loading/error state.
 * @param commentSectionViewModel The [CommentSectionViewModel] that provides comment data and actions.
 */
@Composable
fun IcmLessonScreen(
    lessonId: Int,
    navigateToSeeReplies: (Int) -> Unit,
    model: IcmLessonViewModel = viewModel(),
    commentSectionViewModel: CommentSectionViewModel
) {
    // Loads the lesson and its comments once, on the first composition
    remember {
        // remember with no keys runs this block once each time the screen enters composition, so
        // both loads start on first display and recompositions do not repeat them.
        model.loadIcmLessonDataById(lessonId)
        commentSectionViewModel.loadCommentSection(lessonId)
    }

    // Set by a comment's report action and cleared by the dialog's dismiss callback; while true
    // the report dialog is drawn over the list.
    var dialogVisible by remember { mutableStateOf(false) }
    // Holds the id of the comment being reported, not a tab index; it is written before the dialog
    // opens and read when a report type is chosen.
    var selectedTabIndex by remember { mutableStateOf(0) }
    // Tracks which comments have their replies expanded, keyed by comment id, seeded once from
    // whatever comments exist at first composition. Ids missing from the map read as collapsed, so
    // comments loaded later start closed. Every change below copies the map and assigns the copy,
    // because mutating the held map in place would not notify Compose.
    var expandedReplies by remember {
        mutableStateOf<Map<Int, Boolean>>(
            commentSectionViewModel.state.value.commentSectionContent?.comments
                ?.associate { it.id to false }
                ?: emptyMap()
        )
    }
    // Collecting both flows as state makes each new value recompose the screen; lesson stays null
    // until the lesson view model provides one.
    val commentSectionState by commentSectionViewModel.state.collectAsState()
    val icmState by model.lessonStateFlow.collectAsState()
    val lesson: IcmLessonModel? = icmState.lesson

    // Used to drop focus from the comment field once a reply has been sent.
    val focusManager = LocalFocusManager.current
    // Starts true and is only ever set to false, by a pull to refresh. It picks the loader: full
    // screen while true, and only the swipe indicator after the user has pulled once, including
    // for later reloads from the error view or retry link.
    var refreshing by remember { mutableStateOf(true) }
    // True while either comments or the lesson are loading; derivedStateOf re-evaluates it when
    // either collected state changes. Example: comments finished but lesson page state still
    // Loading gives true.
    val isLoading by remember {
        derivedStateOf {
            commentSectionState.isLoadingComments || icmState.pageState == PageError.Loading
        }
    }
    // One interaction source is shared by the retry and load more links; with indication set to
    // null neither shows a ripple when tapped.
    val interactionSource = remember { MutableInteractionSource() }

    // Keyed on the comment view model, so the dispose block runs when the screen leaves
    // composition or that instance changes. If the view model reports isBusy at that moment, a
    // Delete event for this lesson is sent on the way out.
    DisposableEffect(commentSectionViewModel) {
        onDispose {
            if (commentSectionViewModel.isBusy) {
                commentSectionViewModel.onEvent(
                    CommentSectionEvent.Delete(lessonId)
                )
            }
        }
    }

    // Box draws its children in order, so the loader, report dialog and error view added after the
    // list appear on top of it.
    Scaffold { systemPaddingValues ->
        Box(modifier = Modifier.padding(systemPaddingValues)) {
            // Until lesson data exists no part of the list is drawn, only the overlays below it.
            if (lesson != null) {
                // The indicator spins only when loading after the user has pulled at least once;
                // before that, isLoading drives the full screen loader instead, so the two never
                // show together.
                SwipeRefresh(
                    state = rememberSwipeRefreshState(isLoading && !refreshing),
                    onRefresh = {
                        refreshing = false
                        model.loadIcmLessonDataById(lessonId = lessonId)
                        commentSectionViewModel.loadCommentSection(lessonId)
                    },
                    indicator = { state, trigger ->
                        SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
                    }
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(CosmosSpacing.large)
                    ) {
                        item {
                            // The title joins song and artist with a dash, for example song "Song
                            // A" by "Artist B" gives "Song A - Artist B".
                            IcmLessonHeader(
                                title = "${lesson.songName} - ${lesson.artistName}",
                                icmContent = lesson.video,
                                modifier = Modifier.padding(vertical = CosmosSpacing.extraLarge)
                            )
                        }
                        item {
                            SectionTitle(
                                text = stringResource(R.string.comments_title),
                                modifier = Modifier.padding(
                                    horizontal = CosmosSpacing.extraLarge,
                                    vertical = CosmosSpacing.extraLarge
                                )
                            )
                            // The comment section failed to load: offer to load it again
                            if (commentSectionState.commentSectionContent == null) {
                                // Shown only when the comment section has no content; tapping
                                // reloads the comments alone, not the lesson.
                                Text(
                                    text = stringResource(R.string.comments_retry),
                                    modifier = Modifier
                                        .padding(vertical = CosmosSpacing.medium)
                                        .fillMaxWidth()
                                        .clickable(
                                            interactionSource = interactionSource,
                                            indication = null
                                        ) {
                                            commentSectionViewModel.loadCommentSection(lessonId)
                                        },
                                    color = colorResource(R.color.comments_retry_text),
                                    textAlign = TextAlign.Center,
                                    style = AppTypography.button
                                )
                            }
                        }
                        // The comment box, the comment list and the load more link appear only
                        // once comment content exists; otherwise only the retry text above shows.
                        commentSectionState.commentSectionContent?.let { commentSection ->
                            item {
                                // Send is enabled as soon as the text holds any non-whitespace
                                // character, and shown inactive while a previous reply is still
                                // being sent.
                                makeCommentBoxSection(
                                    text = commentSectionViewModel.commentTextValue,
                                    onTextChanged = { newText ->
                                        commentSectionViewModel.onEvent(
                                            CommentSectionEvent.TextChanged(newText)
                                        )
                                    },
                                    isSendEnabled = !commentSectionViewModel.commentTextValue.isBlank(),
                                    onSendButtonClicked = {
                                        if (!commentSectionViewModel.commentTextValue.isBlank() &&
                                            !commentSectionState.isSendingComment
                                        ) {
                                            // The condition above repeats the button's own checks,
                                            // so a tap with blank text or while a send is in
                                            // flight sends nothing; the reply carries this lesson
                                            // id and the current text.
                                            commentSectionViewModel.onEvent(
                                                CommentSectionEvent.Reply(
                                                    lessonId,
                                                    commentSectionViewModel.commentTextValue
                                                )
                                            )
                                            // Focus is cleared only after a reply event was sent,
                                            // never on an ignored tap.
                                            focusManager.clearFocus()
                                        }
                                    },
                                    isSendActive = !commentSectionState.isSendingComment,
                                    modifier = Modifier.padding(horizontal = CosmosSpacing.extraLarge)
                                )
                            }
                            // The count title shows totalCount from the section rather than the
                            // number of comments loaded so far, and is hidden when the loaded list
                            // is empty.
                            if (commentSection.comments.isNotEmpty()) {
                                item {
                                    SectionTitle(
                                        text = stringResource(R.string.comments_count, commentSection.totalCount),
                                        modifier = Modifier
                                            .padding(top = CosmosSpacing.small, bottom = CosmosSpacing.extraLarge)
                                            .padding(horizontal = CosmosSpacing.extraLarge)
                                    )
                                }
                                // Keys are comment ids, so ids must be unique within the list,
                                // since LazyColumn rejects a repeated key. Report and delete both
                                // collapse the comment's replies first; report then stores the id
                                // and opens the dialog, while delete only sends DeleteRequested.
                                // Like passes the comment's current isLiked flag with the lesson
                                // id. Every comment action is disabled while the view model is
                                // busy.
                                items(commentSection.comments, key = { comment -> comment.id }) { comment ->
                                    CommentItem(
                                        expanded = expandedReplies[comment.id] ?: false,
                                        onExpandedChange = { isExpanded ->
                                            val updated = expandedReplies.toMutableMap()
                                            updated[comment.id] = isExpanded
                                            expandedReplies = updated
                                        },
                                        comment = comment,
                                        onReportClick = {
                                            val updated = expandedReplies.toMutableMap()
                                            updated[comment.id] = false
                                            expandedReplies = updated
                                            dialogVisible = true
                                            selectedTabIndex = comment.id
                                        },
                                        onDeleteClick = {
                                            val updated = expandedReplies.toMutableMap()
                                            updated[comment.id] = false
                                            expandedReplies = updated
                                            commentSectionViewModel.onEvent(
                                                CommentSectionEvent.DeleteRequested(comment.id)
                                            )
                                        },
                                        onLikeClick = {
                                            commentSectionViewModel.onEvent(
                                                CommentSectionEvent.Like(comment.id, comment.isLiked, lessonId)
                                            )
                                        },
                                        enabled = !commentSectionViewModel.isBusy,
                                        onSeeRepliesClick = { _ -> navigateToSeeReplies(comment.id) },
                                        modifier = Modifier.padding(horizontal = CosmosSpacing.extraLarge)
                                    )
                                }
                            }
                            // Shown while the section reports more pages; each tap sends LoadMore
                            // for this lesson through the shared, ripple-free interaction source.
                            if (commentSection.hasMore) {
                                item {
                                    Text(
                                        text = stringResource(R.string.load_more_comments),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                horizontal = CosmosSpacing.extraLarge,
                                                vertical = CosmosSpacing.extraSmall
                                            )
                                            .clickable(
                                                interactionSource = interactionSource,
                                                indication = null
                                            ) {
                                                commentSectionViewModel.onEvent(
                                                    CommentSectionEvent.LoadMore(lessonId)
                                                )
                                            },
                                        color = colorResource(R.color.load_more_text),
                                        textAlign = TextAlign.Center,
                                        style = AppTypography.button
                                    )
                                }
                            }
                        }
                        // The author heading always shows, but the card only when the lesson has a
                        // teacher, whose language fills the card's title slot.
                        item {
                            Text(
                                text = stringResource(R.string.lesson_author_title),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = CosmosSpacing.extraLarge)
                                    .padding(top = CosmosSpacing.small, bottom = CosmosSpacing.extraLarge),
                                color = colorResource(R.color.section_title_text),
                                style = AppTypography.subtitle
                            )
                            lesson.teacher?.let { author ->
                                TeacherCard(
                                    imageUrl = author.avatarUrl,
                                    name = author.name,
                                    title = author.language,
                                    description = author.description,
                                    modifier = Modifier
                                        .padding(top = CosmosSpacing.large, bottom = CosmosSpacing.extraLarge)
                                        .padding(horizontal = CosmosSpacing.extraLarge)
                                )
                            }
                        }
                    }
                }
            }
            // Full screen loading only on the first load; later loads use the swipe indicator
            if (isLoading && refreshing) {
                // Drawn over the whole screen, including over an already loaded list, until both
                // loads finish.
                LoadingIndicator(Modifier.fillMaxSize())
            }
            // Choosing a report type sends Report with the stored comment id and this lesson id;
            // only the dismiss callback hides the dialog here.
            if (dialogVisible) {
                ReportCommentDialog(
                    onDismissRequest = { dialogVisible = false },
                    onReport = { reportType ->
                        commentSectionViewModel.onEvent(
                            CommentSectionEvent.Report(selectedTabIndex, reportType, lessonId)
                        )
                    }
                )
            }
            // Only the NoInternet and ServerError page states show the error view; its reload
            // retries both the lesson and the comments.
            if (icmState.pageState == PageError.NoInternet || icmState.pageState == PageError.ServerError) {
                ShowErrorComponent(
                    pageState = icmState.pageState,
                    reloadWhenShowSuportView = {
                        model.loadIcmLessonDataById(lessonId = lessonId)
                        commentSectionViewModel.loadCommentSection(lessonId)
                    }
                )
            }
            // The deleted-comment callback sends Delete and the reported-comment callback sends
            // UndoDelete, both for this lesson.
            IcmLessonScreenEvents(
                commentSectionEvents = commentSectionViewModel.events,
                icmLessonEvents = model.pageEventFlowOrNull,
                onShowDeletedCommentUndoSnackbar = {
                    commentSectionViewModel.onEvent(CommentSectionEvent.Delete(lessonId))
                },
                onShowReportedCommentUndoSnackbar = {
                    commentSectionViewModel.onEvent(CommentSectionEvent.UndoDelete(lessonId))
                }
            )
        }
    }
}

/**
 * Turns one-off events from the comment section and lesson flows into snackbars on the current
 * view; any event not listed in a when block is ignored.
 */
@Composable
fun IcmLessonScreenEvents(
    commentSectionEvents: Flow<com.talmeto.cursosacademy.lesson.commentsection.presentation.events.CommentPageEvent>,
    icmLessonEvents: Flow<com.talmeto.cursosacademy.lesson.icmlesson.presentation.events.IcmPageEvent>,
    onShowDeletedCommentUndoSnackbar: () -> Unit,
    onShowReportedCommentUndoSnackbar: () -> Unit
) {
    // The hosting view anchors every snackbar raised below.
    val view = LocalView.current

    CollectEvents(commentSectionEvents) { event ->
        when (event) {
            // Only deletion leads to showUndoSnackbar, which receives both callbacks from the
            // screen.
            CommentPageEvent.COMMENT_DELETED -> {
                showUndoSnackbar(view, onShowDeletedCommentUndoSnackbar, onShowReportedCommentUndoSnackbar)
            }
            // Reported comments get a plain long snackbar with no action attached.
            CommentPageEvent.COMMENT_REPORTED -> {
                CosmosSnackbar.make(
                    view,
                    R.string.snackbar_message_comment_reported,
                    CosmosSnackbar.Duration.LONG
                ).show()
            }
            // Comment section network errors reuse the same message as the lesson's network error
            // below.
            CommentPageEvent.NO_INTERNET_ERROR -> {
                CosmosSnackbar.make(
                    view,
                    R.string.error_network,
                    CosmosSnackbar.Duration.LONG
                ).show()
            }
            // Server errors from the comments likewise share the lesson's server error message.
            CommentPageEvent.SERVER_ERROR -> {
                CosmosSnackbar.make(
                    view,
                    R.string.error_server_connection,
                    CosmosSnackbar.Duration.LONG
                ).show()
            }
            else -> Unit
        }
    }

    // Lesson events only ever produce error snackbars; any other lesson event is ignored.
    CollectEvents(icmLessonEvents) { event ->
        when (event) {
            IcmPageEvent.NO_INTERNET_ERROR -> {
                CosmosSnackbar.make(
                    view,
                    R.string.error_network,
                    CosmosSnackbar.Duration.LONG
                ).show()
            }
            IcmPageEvent.SERVER_ERROR -> {
                CosmosSnackbar.make(
                    view,
                    R.string.error_server_connection,
                    CosmosSnackbar.Duration.LONG
                ).show()
            }
            else -> Unit
        }
    }
}
