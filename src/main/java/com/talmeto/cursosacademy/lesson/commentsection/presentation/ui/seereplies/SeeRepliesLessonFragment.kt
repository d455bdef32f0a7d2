/*
 * Shows the replies for one comment by hosting a Compose screen inside a themed view binding,
 * driven by the view model and the navigation arguments. Analytics pages are built from the two
 * argument ids and forwarded to the view model. When the screen's callback fires with an id, that
 * id is posted as a fragment result and this destination is popped.
 */
package com.talmeto.cursosacademy.lesson.commentsection.presentation.ui.seereplies

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talmeto.cursosacademy.R
import com.talmeto.cursosacademy.core.BaseFragment
import unnamed.AnalyticsPage
import unnamed.LetrasTheme
import unnamed.RepliesPageView
import unnamed.SeeRepliesArgs
import unnamed.SeeRepliesLessonBinding
import unnamed.SeeRepliesScreen
import unnamed.SeeRepliesViewModel

internal class SeeRepliesLessonFragment : BaseFragment() {

    private var _binding: SeeRepliesLessonBinding? = null
    private val args: SeeRepliesArgs by navArgs()

    /**
     * Both ids are passed as strings.
     */
    override fun getPage(): AnalyticsPage = RepliesPageView(
        args.sectionId.toString(),
        args.commentId.toString()
    )

    override fun onPageView(pageView: AnalyticsPage) {
        viewModel.trackPageEvent(pageView)
    }

    /** Made by the courses' factory (BaseFragment), on the comments repository and the app's analytics. */
    private val viewModel: SeeRepliesViewModel by viewModels()

    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cloning the inflater with a ReplySectionTheme wrapper themes only these views, not the
        // host activity.
        _binding = SeeRepliesLessonBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    inflater.context,
                    R.style.ReplySectionTheme
                )
            ),
            container,
            false
        )

        binding.repliesRoot.fitsSystemWindows = true

        binding.composeView.apply {
            // Disposes the composition with the fragment's view, not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LetrasTheme {
                    SeeRepliesScreen(viewModel = viewModel, commentId = args.sectionId, replyId = args.commentId) {
                        // The result is set before popping so the listener on this key receives it
                        // on return.
                        setFragmentResult(
                            "comment_to_delete_request",
                            bundleOf("comment_to_delete_id_key" to it)
                        )
                        findNavController().popBackStack()
                    }
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not keep a destroyed view alive.
        _binding = null
    }

    companion object
}
