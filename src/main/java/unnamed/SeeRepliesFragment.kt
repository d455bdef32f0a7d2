/*
 * Fragment that shows the replies to one lesson comment through Compose, reading the lesson id and
 * comment id from its arguments. When the Compose content asks to delete a comment, the fragment
 * posts that id as a fragment result under "comment_to_delete_request" and then pops the
 * activity's back stack. The view model is built lazily by a factory that reads the lateinit
 * analytics and repository fields, so both must be set before the first access in bindPageView or
 * onCreateView. The binding is valid only between onCreateView and onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels

class SeeRepliesFragment(
    private val invalidCommentsListener: CommentSectionCallback,
) : BaseFragment() {
    /**
     * The factory runs on first access. If repository or analytics is still unset, reading it
     * throws UninitializedPropertyAccessException.
     */
    private val viewModel by viewModels<SeeRepliesViewModel> {
        ViewModelFactory(
            repository, DispatcherProvider, analytics,
            invalidCommentsListener
        )
    }

    private var _binding: SeeRepliesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    lateinit var analytics: Analytics
    lateinit var repository: CommentsRepository


    override fun createPageView(): AnalyticsPage {
        // Bundle.getInt gives 0 for a missing key, so a missing id becomes "0". The empty string
        // appears only when there are no arguments at all.
        val lessonId = arguments?.getInt("ak_icm_lesson_id")?.toString() ?: ""
        val commentId = arguments?.getInt("ak_icm_commentId_id")?.toString() ?: ""
        return LessonCommentPage(lessonId = lessonId, commentId = commentId)
    }

    override fun bindPageView(pageView: AnalyticsPage) {
        viewModel.trackPageEvent(pageView)
    }

    private fun popFragmentBackStack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun sendDeleteResult(commentIdRequestedToDelete: Int) {
        // The listener that removes the comment must use these same request and bundle keys.
        setFragmentResult(
            "comment_to_delete_request",
            bundleOf("comment_to_delete_id_key" to commentIdRequestedToDelete)
        )
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(CoreUiIcons.navigationBack)
        binding.toolbar.setNavigationOnClickListener {
            popFragmentBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Cloning the inflater with a ContextThemeWrapper applies the SeeRepliesFragment style to
        // the inflated views.
        _binding = SeeRepliesBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.SeeRepliesFragment)),
            container, false
        )
        binding.contentContainer.fitsSystemWindows = true
        setupToolbar()
        // With null arguments the compose view gets no content and the screen shows only the
        // toolbar.
        arguments?.let { bundle ->
            val lessonId = bundle.getInt("ak_icm_lesson_id")
            val commentId = bundle.getInt("ak_icm_commentId_id")
            binding.composeView.apply {
                setViewCompositionStrategy(x8b.c.b)
                setContent {
                    ContentSurface {
                        // On delete, the result is posted before the screen is popped, while the
                        // fragment is still attached.
                        SeeRepliesContent (
                            seeRepliesViewModel = viewModel,
                            lessonId = lessonId,
                            commentId = commentId,
                            sendDeleteResult = { commentToDeleteId ->
                                // Send the id of the comment to delete as a fragment result.
                                sendDeleteResult(commentToDeleteId)
                                // Close this screen.
                                popFragmentBackStack()
                            },
                        )
                    }
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to a destroyed view hierarchy.
        _binding = null
    }
}
