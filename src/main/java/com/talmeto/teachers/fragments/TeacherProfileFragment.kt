/*
 * Shows a teacher's profile in two passes. The navigation arguments fill the name, the languages,
 * the avatar and the favourite state at once. The view model's state then arrives through
 * PageStateObserver, and loadPageState lets the loaded profile replace that first view. Favourite
 * taps are handed to FavoriteToggleReference; tryToggleTeacherFavoriteValue needs the loaded
 * profile and, when signed out, reloads the profile after a successful Google login. Both hire
 * buttons navigate with the teacher id and a name taken from the arguments or from the profile.
 */
package com.talmeto.teachers.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.teachers.R
import com.talmeto.teachers.analytics.EventSource
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.teachers.entities.Language
import com.talmeto.teachers.teachers.customviews.ToggleImageView
import com.talmeto.teachers.teachers.viewModels.TeacherProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.FavoriteAddedEvent
import unnamed.FavoriteEvent
import unnamed.FavoriteRemovedEvent
import unnamed.SafeNavigation
import unnamed.ServiceLocator
import unnamed.TeacherLanguageFormatter.buildUrlForLanguage
import unnamed.TeacherProfilePage
import unnamed.TeacherProfileFragmentArgs
import unnamed.UserFavoriteState
import javax.inject.Inject

/**
 * A teacher's profile: who the teacher is, the languages taught with their prices, the favourite
 * toggle, and the way to hire a trial class or a plan.
 */
@AndroidEntryPoint
class TeacherProfileFragment : HiltTeacherProfileFragment() {

    private val args by navArgs<TeacherProfileFragmentArgs>()

    private val viewModel: TeacherProfileViewModel by viewModels()

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * These are set in onViewCreated; loadPageState, bindContent and the favourite toggle read
     * them later, so calling those before the view exists throws.
     */
    private lateinit var supportView: AcademySupportView
    private lateinit var favoriteButton: ToggleImageView
    private lateinit var trialButton: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through AppTheme whatever the host's theme is, so the layout's themed
        // attributes resolve the same in every host.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.AppTheme))
        return themedInflater.inflate(R.layout.fragment_teacher_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        supportView = view.findViewById(R.id.supportView)
        favoriteButton = view.findViewById(R.id.favorite_button)
        trialButton = view.findViewById(R.id.hire_trial_button)

        // What the list already showed is shown at once; the rest comes with the profile.
        view.findViewById<TextView>(R.id.teacher_name).text = args.teacherName
        // A null language list sets null text, which shows empty. The separator is the same bullet
        // that bindContent puts before a price.
        view.findViewById<TextView>(R.id.teaching_languages).text = args.teacherLanguages?.joinToString(" \u2022 ")
        // The load runs asynchronously; the placeholder colour shows until the circle-cropped
        // avatar arrives.
        imageLoader.enqueue(
            ImageRequest.Builder(requireContext()).data(args.teacherAvatarUrl)
                .placeholder(R.color.avatar_placeholder).transformations(CircleCropTransformation())
                .target(view.findViewById<AppCompatImageView>(R.id.teacher_avatar_image)).build()
        )
        // The checked state is set only from code: here from the arguments, then from the loaded
        // profile, then from the server's answer after a toggle.
        favoriteButton.toggleOnClick = false
        favoriteButton.isChecked = args.teacherIsFavorite
        favoriteButton.setOnClickListener { FavoriteToggleReference(this)() }
        trialButton.setOnClickListener { navigateToHire(R.id.actionToBuyTrialClass) }
        view.findViewById<View>(R.id.hire_plan_button).setOnClickListener { navigateToHire(R.id.actionToContractOptions) }

        // Observing with the view's lifecycle stops updates when the view is destroyed and resumes
        // them with a new view.
        viewModel.state.observe(viewLifecycleOwner, PageStateObserver(this))
        // false marks the automatic first load; the retry and the reload after login pass true.
        viewModel.loadTeacherProfileData(args.teacherId, userRequested = false)
    }

    /**
     * Each state first hides all support views, so only the latest one shows. Loaded with no
     * content leaves the page as the arguments set it, and ReloadState changes nothing after the
     * hide.
     */
    fun loadPageState(state: TeacherProfileViewModel.ViewState) {
        supportView.hideAll()
        when (state) {
            TeacherProfileViewModel.ViewState.Loading -> supportView.showLoading()
            TeacherProfileViewModel.ViewState.Loaded -> viewModel.content?.let { bindContent(it) }
            is TeacherProfileViewModel.ViewState.ErrorState -> supportView.showServerError(callback = {
                viewModel.loadTeacherProfileData(args.teacherId, userRequested = true)
            })
            is TeacherProfileViewModel.ViewState.ReloadState -> Unit
        }
    }

    /**
     * Replaces the argument values with server data. Only available languages are shown, one per
     * line, each as its name followed by " • " and the price text when a price is found; without a
     * price the line is the name alone.
     */
    private fun bindContent(content: TeacherProfileViewModel.LoadedContent) {
        val view = requireView()
        val teacher = content.teacher
        val basicData = teacher.fragments.teacherBasicData
        view.findViewById<TextView>(R.id.teacher_name).text = basicData.profile.name
        view.findViewById<TextView>(R.id.teacher_pitch).text = teacher.pitch
        view.findViewById<TextView>(R.id.teacher_bio).text = teacher.bio
        // A null list and null entries are dropped, so a missing language block ends in empty
        // text.
        val languages = teacher.fragments.teacherLanguageBase.teacherLanguage.orEmpty().filterNotNull()
        view.findViewById<TextView>(R.id.teaching_languages).text = languages.filter { it.isAvailable }
            .joinToString("\n") { teacherLanguage ->
                val price = languages.buildUrlForLanguage(teacherLanguage.language.id)
                Language(teacherLanguage.language.locale).capitalizedName +
                    (price?.let { " \u2022 " + getString(R.string.teacher_profile_price, it) } ?: "")
            }
        favoriteButton.isChecked = UserFavoriteState.isFavorite(basicData)
        // The trial button shows only when contract options were loaded and report a trial; null
        // options hide it.
        trialButton.visibility = if (content.contractOptions?.hasTrial == true) View.VISIBLE else View.GONE
    }

    /** Signed in, the favourite is toggled on the server; signed out, the user is asked to log in first. */
    fun tryToggleTeacherFavoriteValue() {
        // Until the profile has loaded there is no basic data, and the tap does nothing.
        val basicData = viewModel.content?.teacher?.fragments?.teacherBasicData ?: return
        val loginService = ServiceLocator.loginService
        // A null login service counts as signed out.
        if (loginService?.isAuthenticated() == true) {
            // The button and the tracked add or remove event both follow the value the callback
            // receives, not the tap itself.
            UserFavoriteState.setFavorite(basicData) { isFavorite ->
                favoriteButton.isChecked = isFavorite
                viewModel.trackEvent(
                    if (isFavorite) FavoriteAddedEvent(true, EventSource.TEACHER_PROFILE)
                    else FavoriteRemovedEvent(EventSource.TEACHER_PROFILE)
                )
            }
        } else {
            viewModel.trackEvent(FavoriteEvent(EventSource.FAV_TEACHER_PROFILE))
            val activity = requireActivity()
            // Tied to the view's lifecycle, so a login that ends after the view is gone triggers
            // no reload. The activity is taken before launching, while the fragment is still
            // attached.
            viewLifecycleOwner.lifecycleScope.launch {
                // Only SUCCESS reloads, so the favourite state comes back from the server for the
                // user who is now signed in. Any other result leaves the page as it is.
                if (loginService?.loginWithGoogle(activity) == AcademyLoginServiceInterface.AuthenticationResult.SUCCESS) {
                    viewModel.loadTeacherProfileData(args.teacherId, userRequested = true)
                }
            }
        }
    }

    private fun navigateToHire(actionId: Int) {
        SafeNavigation.navigate {
            // The argument's name wins. The profile's name is used only when none was passed, and
            // both are null before the profile loads.
            val teacherName = args.teacherName ?: viewModel.content?.teacher?.fragments?.teacherBasicData?.profile?.name
            findNavController().navigate(actionId, bundleOf("teacherId" to args.teacherId, "teacherName" to teacherName))
        }
    }

    override fun createPageView(): AnalyticsPage? = TeacherProfilePage()

    override fun setPageView(pageView: AnalyticsPage) {
        // The page view is tracked through the same view model as the favourite events.
        viewModel.trackEvent(pageView)
    }
}
