/*
 * Shows a Compose showcase screen inside a themed toolbar layout and sends its navigation
 * callbacks to activities. onCreateView inflates the layout, wires the toolbar back button and
 * gives the screen the view model and two callbacks. Opening a lesson raises a flag that the next
 * onResume consumes to call retry on the view model. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmShowcase

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmlesson.IcmLessonActivity
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.viewmodels.IcmShowcaseViewModel
import unnamed.AnalyticsPage
import unnamed.AnalyticsPageView
import unnamed.IcmShowcaseScreen
import unnamed.ActivityOpener
import unnamed.BasePageFragment
import unnamed.LetrasTheme
import unnamed.R
import unnamed.ToolbarLayoutBinding

internal class IcmShowcaseFragment : BasePageFragment() {

    private val viewModel: IcmShowcaseViewModel by viewModels()
    private var binding: ToolbarLayoutBinding? = null
    // Set when a lesson is opened so the showcase reloads when the user comes back
    private var refreshOnResume = false

    override fun onResume() {
        refreshIfNeeded()
        super.onResume()
    }

    override fun createPageView(): AnalyticsPage = AnalyticsPageView()

    /**
     * Hands the page object from createPageView to the view model.
     */
    override fun bindPageView(pageView: AnalyticsPage) = viewModel.onPageEvent(pageView)

    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView, while binding is
     * null.
     */
    private fun requireBinding(): ToolbarLayoutBinding = binding!!

    private fun refreshIfNeeded() {
        if (refreshOnResume) {
            // Clearing the flag before retry means later resumes reload only after another lesson
            // launch.
            refreshOnResume = false
            viewModel.retry()
        }
    }

    private fun goBack() = requireActivity().onBackPressedDispatcher.onBackPressed()

    private fun openLesson(lessonId: Int) {
        val ctx = requireContext()
        val intent = IcmLessonActivity.newIntent(lessonId, ctx)
        val launcher = ActivityOpener(ctx)
        val request = launcher.newRequest()
        request.setIntent(intent)
        launcher.open(request, null, null, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cloned inflater applies this style to the inflated layout without changing the
        // activity's own theme.
        val contextThemeWrapper = ContextThemeWrapper(inflater.context, R.style.ic_style_selector_solarlight)
        val themedInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = ToolbarLayoutBinding.inflate(themedInflater, container, false)
        requireBinding().contentLayout.fitsSystemWindows = true
        requireBinding().toolbar.setNavigationOnClickListener { goBack() }

        requireBinding().composeView.apply {
            // Disposes the composition when the fragment's view lifecycle ends, the same point
            // where binding is cleared.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LetrasTheme {
                    // The flag is set just after the launch, so it is already true when this
                    // fragment resumes. The plans callback opens the subscription URL in whatever
                    // app handles ACTION_VIEW.
                    IcmShowcaseScreen(navController = this@IcmShowcaseFragment.findNavController(), model = viewModel, navigateToIcmLesson = { id -> openLesson(id); refreshOnResume = true },
                        navigateToAcademyPlans = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.academy_subscription_url)))) })
                }
            }
        }

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
