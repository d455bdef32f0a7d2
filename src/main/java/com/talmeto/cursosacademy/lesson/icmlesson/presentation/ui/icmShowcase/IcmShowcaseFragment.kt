package com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmShowcase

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
import unnamed.AbstractPageFragment
import unnamed.AnalyticsPage
import unnamed.AnalyticsPageView
import unnamed.AppTheme
import unnamed.IcmShowcaseScreen
import unnamed.IntentLauncher
import unnamed.R
import unnamed.ToolbarLayoutBinding

internal class IcmShowcaseFragment : AbstractPageFragment() {

    private val viewModel: IcmShowcaseViewModel by viewModels()
    private var binding: ToolbarLayoutBinding? = null
    // Set when a lesson is opened so the showcase reloads when the user comes back
    private var refreshOnResume = false

    override fun onResume() {
        refreshIfNeeded()
        super.onResume()
    }

    override fun createPageView(): AnalyticsPage = AnalyticsPageView()

    override fun bindPageView(pageView: AnalyticsPage) = viewModel.selectPage(pageView)

    /**
     * Throws before onCreateView or after onDestroyView, when binding is null.
     */
    private fun requireBinding(): ToolbarLayoutBinding = binding!!

    private fun refreshIfNeeded() {
        if (refreshOnResume) {
            // Cleared before refreshing so later resumes, such as coming back from the background,
            // don't reload again.
            refreshOnResume = false
            viewModel.refresh()
        }
    }

    private fun goBack() = requireNavigator().navigateBack()

    private fun openLesson(lessonId: Int) {
        val ctx = requireContext()
        val intent = IcmLessonActivity.newIntent(lessonId, ctx)
        val launcher = IntentLauncher(ctx)
        val request = launcher.newRequest()
        request.setIntent(intent)
        launcher.launch(request, null, null, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with this style regardless of the host activity's theme.
        val contextThemeWrapper = ContextThemeWrapper(inflater.context, R.style.ic_style_selector_solarlight)
        val themedInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = ToolbarLayoutBinding.inflate(themedInflater, container, false)
        requireBinding().contentLayout.fitsSystemWindows = true

        requireBinding().composeView.apply {
            // Ties the composition to the view lifecycle, so it is disposed in onDestroyView even
            // while the fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // The flag is set after the launch, so returning from the lesson triggers one
                    // showcase reload in onResume.
                    IcmShowcaseScreen(navController = this@IcmShowcaseFragment.findNavController(), openLesson = { id -> openLesson(id); refreshOnResume = true }, onBack = { goBack() })
                }
            }
        }

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view; dropping the binding releases the destroyed view
        // hierarchy.
        binding = null
    }

}
