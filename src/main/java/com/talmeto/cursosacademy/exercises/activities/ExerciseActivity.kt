/*
 * Runs one exercise group as a screen that swaps a question fragment in and out, driven by events
 * from ExerciseParentViewModel. onCreate wires the bindings and observers before the first load,
 * so every view-model emission has a listener. The group id from the launching intent is loaded on
 * first creation and again on swipe-refresh or a retry tap. Answer indexes held in the view model
 * are painted onto answerLayout as right, wrong or disabled. Every exit path (dialog negative
 * button, failed-load dialog action) goes through finishWithResult, which reports a cancelled
 * result and tracks the exit.
 */
package com.talmeto.cursosacademy.exercises.activities

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.cursosacademy.activities.base.CoursesBaseActivity
import com.talmeto.cursosacademy.exercises.fragments.dialogs.ExitExerciseDialog
import com.talmeto.cursosacademy.exercises.fragments.dialogs.ExitExerciseDialog.ExerciseDialogState
import com.talmeto.cursosacademy.exercises.utils.audio.ExerciseAudioPlayerSingleton
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseParentViewModel
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseParentViewModel.InfoViewState
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseParentViewModel.LoadExerciseState
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseParentViewModel.SnackMessage
import unnamed.AnalyticsPage
import unnamed.ColorResources
import unnamed.ConfirmDialogFragment
import unnamed.ContextColors
import unnamed.ExerciseBinding
import unnamed.ExerciseFragment
import unnamed.ExerciseFragment2
import unnamed.ExerciseGroup
import unnamed.ExerciseWritingFragment
import unnamed.ExitConfirmationDialog
import unnamed.ExitLessonExerciseEvent
import unnamed.LessonExerciseEvent
import unnamed.PermissionSettings
import unnamed.RetryCallback as RetryListener
import unnamed.SpeakingExerciseFragment
import unnamed.StringResources

/**
 * Implements the confirm-dialog callbacks, but only the negative button acts; a positive click or
 * a dismiss leaves the user in the exercise.
 */
class ExerciseActivity : CoursesBaseActivity(), ConfirmDialogFragment.DialogResultListener {

    override fun onPositiveClicked() {}

    override fun onDismissed() {}

    /**
     * The negative button of a ConfirmDialogFragment leaves the screen through the same exit path
     * as the failed-load dialog.
     */
    override fun onNegativeClicked() {
        finishWithResult()
    }

    private lateinit var preferences: SharedPreferences

    private val viewModel: ExerciseParentViewModel by viewModels()

    /**
     * Created lazily on the first back request and then reused, so its isAdded state can guard
     * against showing it twice.
     */
    private var exitDialog: ExitExerciseDialog? = null
    private lateinit var binding: ExerciseBinding

    /**
     * Action for the dialog shown on a FAILED load; it closes the screen through finishWithResult.
     */
    private val exitListener = object : PermissionSettings {
        override fun onAction() {
            finishWithResult()
        }
    }
    private val exitDialogController = ExitConfirmationDialog(

        titleRes = StringResources.exitDialogTitle,
        positiveButtonRes = StringResources.exitDialogPositive,
        negativeButtonRes = StringResources.exitDialogNegative,
        permissionSettings = exitListener
    )

    override fun onBackPressed() {
        handleBackRequest()
    }

    /**
     * The view is inflated before setContentView and the observers are attached before any load
     * starts. Restoring canHear and loading run only on first creation: after a configuration
     * change the viewModels() instance survives, and its observers re-deliver the current state
     * instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExerciseBinding.inflate(layoutInflater)
        preferences = getPreferences(Context.MODE_PRIVATE)
        setContentView(binding.root)
        setupBackButton()
        setupRefresh()
        applyRefreshColor(ColorResources.refreshIndicator)
        viewModel.registerConnectivityCallback(this)
        showSectionInfo()
        observeViewModel()
        if (savedInstanceState == null) {
            viewModel.restoreCanHear(preferences)
            loadExerciseGroup()
        }
    }

    /**
     * Runs on every destroy, including configuration changes, so the shared audio player is
     * released each time this activity instance goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        ExerciseAudioPlayerSingleton.getOrCreate(this).release()
    }

    private fun observeViewModel() {
        observeAnswers()
        observeSnackMessage()
        observeOptions()
        observeTextOption()
        observeWritingOption()
        observeSpeakingOption()
        observeSupportState()
        observeCorrectAnswer()
        observeWrongAnswer()
        observeLoadingState()
        observeLoadExerciseState()
    }

    /**
     * Only a non-null result of getContentIfNotHandled is painted, so an event that yields null
     * adds no mark.
     */
    private fun observeCorrectAnswer() {
        viewModel.observeAnsweredPosition().observe(this) {
            it.getContentIfNotHandled()?.let {
                binding.answerLayout.setRightAnswer(it)
            }
        }
    }

    private fun observeWrongAnswer() {
        viewModel.observeCompletedPosition().observe(this) {
            it.getContentIfNotHandled()?.let {
                binding.answerLayout.setWrongAnswer(it)
            }
        }
    }

    /**
     * Reacts only to an explicit false; true or null leave the marks unchanged.
     */
    private fun observeLoadingState() {
        viewModel.observeCanHear().observe(this) {
            if (it == false) {
                markDisabledAnswers()
            }
        }
    }

    /**
     * Each emission rebuilds the marks: initCharges sizes the bar to the group, then the index
     * sets are repainted. For example, with 5 exercises, answeredIndexes {0}, completedIndexes {1}
     * and pendingIndexes {0,1,2}, slot 0 is right, slot 1 wrong and slot 2 disabled. Unlike
     * observeLoadingState, this path disables pending slots whatever canHear holds.
     */
    private fun observeAnswers() {
        viewModel.observeGroupExercises().observe(this) {
            binding.answerLayout.initCharges(it.exercises.size)
            if (hasCorrectSelection()) {
                viewModel.answeredIndexes.forEach { binding.answerLayout.setRightAnswer(it) }
            }
            if (hasAnySelection()) {
                viewModel.completedIndexes.forEach { binding.answerLayout.setWrongAnswer(it) }
            }
            if (hasWrongSelection()) markDisabledAnswers()

        }
    }

    private fun observeOptions() {
        viewModel.observeImageChoiceNavigation().observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                showImageOption(
                    exerciseId = it.exerciseId,
                    group = it.group
                )
            }
        }
    }

    private fun observeSnackMessage() {
        viewModel.observeSnackMessages().observe(this) { localEvent ->
            localEvent.getContentIfNotHandled()?.let {
                showSnackMessage(it)
            }
        }
    }

    /**
     * Both error branches hide the spinner and offer a retry that reloads the same group id from
     * the intent.
     */
    private fun observeSupportState() {
        viewModel.observeInfoState().observe(this) {
            when (it) {
                InfoViewState.LOADING -> binding.supportView.showLoading()
                InfoViewState.LOADED -> {
                    binding.supportView.hideAll()
                }

                InfoViewState.NETWORK_ERROR -> {
                    binding.supportView.hideLoading()
                    binding.supportView.showNoInternet(callback = object : RetryListener {
                        override fun onRetry() {
                            loadExerciseGroup()
                        }
                    })
                }

                // A null state is shown as a server error rather than ignored.
                InfoViewState.SERVER_ERROR, null -> {
                    binding.supportView.hideLoading()
                    binding.supportView.showServerError(callback = object : RetryListener {
                        override fun onRetry() {
                            loadExerciseGroup()
                        }
                    })
                }

                else -> {}
            }
        }
    }

    /**
     * Swipe-refresh is switched off on every emission, and only the ERROR branch turns it back on,
     * so pull-to-refresh is available only after a load error.
     */
    private fun observeLoadExerciseState() {
        viewModel.observeLoadState().observe(this) {
            disableRefresh()
            when (it) {
                LoadExerciseState.LOADED -> {
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.sectionName.visibility = View.VISIBLE
                    binding.sectionDescription.visibility = View.VISIBLE
                    binding.answerLayout.visibility = View.VISIBLE
                    binding.fragmentContainer.visibility = View.VISIBLE
                    binding.backButton.visibility = View.VISIBLE
                    binding.supportView.visibility = View.VISIBLE
                }

                // FAILED hides the exercise views and the back button but leaves supportView as it
                // was. The only way out is the exit dialog, whose action finishes the activity.
                LoadExerciseState.FAILED -> {
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.sectionName.visibility = View.INVISIBLE
                    binding.sectionDescription.visibility = View.INVISIBLE
                    binding.answerLayout.visibility = View.INVISIBLE
                    binding.fragmentContainer.visibility = View.INVISIBLE
                    binding.backButton.visibility = View.INVISIBLE
                    exitDialogController.show(supportFragmentManager, "exit_exercises")
                }

                // ERROR keeps the back button and supportView visible so the user can leave,
                // retry, or pull to refresh.
                LoadExerciseState.ERROR -> {
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.supportView.visibility = View.VISIBLE
                    binding.backButton.visibility = View.VISIBLE
                    binding.sectionName.visibility = View.INVISIBLE
                    binding.sectionDescription.visibility = View.INVISIBLE
                    binding.answerLayout.visibility = View.INVISIBLE
                    binding.fragmentContainer.visibility = View.INVISIBLE
                    enableRefresh()
                }

                else -> {}
            }
        }
    }

    private fun observeSpeakingOption() {
        viewModel.observeSpeakingNavigation().observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                showSpeakingOption(
                    exerciseId = it.exerciseId,
                    group = it.group
                )
            }
        }
    }

    private fun observeTextOption() {
        viewModel.observeTextChoiceNavigation().observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                showTextOption(exerciseId = it.exerciseId, group = it.group)
            }
        }
    }

    private fun observeWritingOption() {
        viewModel.observeWritingNavigation().observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                showWritingOption(
                    exerciseId = it.exerciseId,
                    group = it.group
                )
            }
        }
    }

    /**
     * Bundle.getInt yields 0 for a missing key, while missing extras give null. A launch without
     * LESSON_ID therefore reports "0", and a launch with no extras at all reports "null" for every
     * id.
     */
    private fun sendExerciseRequest() {
        val groupId = intent.extras?.getInt(GROUP_ID)
        val courseId = intent.extras?.getInt(COURSE_ID)
        val lessonId = intent.extras?.getInt(LESSON_ID)
        viewModel.trackEvent(
            ExitLessonExerciseEvent(
                exercisesId = groupId.toString(),
                courseId = courseId.toString(),
                lessonId = lessonId.toString(),
            )
        )
    }

    /**
     * Does nothing if exitDialog is still null; handleBackRequest creates it first. The same tag
     * is used as for the failed-load dialog.
     */
    private fun showExitDialog(state: ExerciseDialogState) {
        exitDialog?.let {
            it.setState(state)
            it.show(supportFragmentManager, "exit_exercises")
        }
    }

    private fun applyRefreshColor(@ColorRes colorId: Int) {
        val color = ContextColors.getColor(this, colorId)
        binding.swipeRefresh.setColorSchemeColors(color)
    }

    private fun hasCorrectSelection(): Boolean {
        return viewModel.answeredIndexes.isNotEmpty()
    }

    private fun hasWrongSelection(): Boolean {
        return viewModel.pendingIndexes.isNotEmpty()
    }

    private fun hasAnySelection(): Boolean {
        return viewModel.completedIndexes.isNotEmpty()
    }

    /**
     * Disables pending indexes that are neither answered nor completed. For example, pending
     * {2,3}, answered {3} and completed {} disables only slot 2.
     */
    private fun markDisabledAnswers() {
        viewModel.pendingIndexes.forEach {
            val hasAnswered = viewModel.answeredIndexes.contains(it)
            val hasWrong = viewModel.completedIndexes.contains(it)
            if (hasAnswered.not() && hasWrong.not()) {
                binding.answerLayout.setDisabledAnswer(it)
            }
        }
    }

    private fun disableRefresh() {
        binding.swipeRefresh.isEnabled = false
    }

    private fun enableRefresh() {
        binding.swipeRefresh.isEnabled = true
    }

    /**
     * Both the system back action and the on-screen back button land here. The dialog state
     * depends on whether the view model reports any answers.
     */
    private fun handleBackRequest() {
        if (exitDialog == null) {
            exitDialog = ExitExerciseDialog()
        }
        // When the dialog is already added, no dialog is shown for this press.
        if (exitDialog?.isAdded == true) return
        // With recorded answers the dialog warns about losing progress; otherwise it uses the
        // just-started text.
        if (viewModel.hasAnswers()) {
            showExitDialog(ExerciseDialogState.HAS_PROGRESS)
        } else {
            showExitDialog(ExerciseDialogState.JUST_STARTED)
        }
    }

    /**
     * The connectivity callback registered in onCreate is unregistered here, before finish. The
     * result is RESULT_CANCELED on every exit path shown.
     */
    private fun finishWithResult() {
        setResult(RESULT_CANCELED)
        viewModel.unregisterConnectivityCallback(this)
        sendExerciseRequest()
        finish()
    }

    /**
     * Message types other than the two errors produce no snackbar.
     */
    private fun showSnackMessage(message: SnackMessage) {
        when (message) {
            SnackMessage.SERVER_ERROR -> {
                CosmosSnackbar.make(
                    binding.root,
                    StringResources.serverErrorMessage,
                    CosmosSnackbar.Duration.SHORT
                ).show()
            }

            SnackMessage.NETWORK_ERROR -> {
                CosmosSnackbar.make(
                    binding.root,
                    StringResources.networkErrorMessage,
                    CosmosSnackbar.Duration.SHORT
                ).show()
            }

            else -> {}
        }
    }

    /**
     * If the extras are present but lack GROUP_ID, getInt returns 0 and group 0 is requested; if
     * there are no extras, nothing is loaded. The launch runs in lifecycleScope, so it is
     * cancelled when the activity is destroyed.
     */
    private fun loadExerciseGroup() {
        val groupId = intent.extras?.getInt(GROUP_ID)
        lifecycleScope.launch {
            groupId?.let { viewModel.loadGroup(it) }
        }
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            handleBackRequest()
        }
    }

    /**
     * The pull indicator is cleared at once; progress is then shown only through supportView's
     * LOADING state.
     */
    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            loadExerciseGroup()
        }
    }

    /**
     * Missing extras set null text, which leaves both labels empty.
     */
    private fun showSectionInfo() {
        val sectionName = intent.extras?.getString(SECTION_NAME)
        val sectionDescription = intent.extras?.getString(SECTION_DESCRIPTION)
        binding.sectionName.text = sectionName
        binding.sectionDescription.text = sectionDescription
    }

    /**
     * executePendingTransactions flushes any replace still queued from an earlier navigation
     * event. This new replace, committed asynchronously, then lands after it and its fragment is
     * not overwritten by the older one.
     */
    private fun showImageOption(exerciseId: Int, group: ExerciseGroup) {
        val teacherAvatar = intent.extras?.getString(TEACHER_AVATAR)
        val fragment = ExerciseFragment2.newInstance(
            exerciseId,
            group,
            teacherAvatar,
        )
        supportFragmentManager.executePendingTransactions()
        supportFragmentManager
            .beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                fragment,
                "image_option_fragment"
            )
            .commit()
    }

    /**
     * Each id is read with getInt and turned into a string, so missing values appear as "0" or
     * "null", as in sendExerciseRequest.
     */
    override fun getPageView(): AnalyticsPage? {
        val lessonId = intent.extras?.getInt(LESSON_ID)
        val courseId = intent.extras?.getInt(COURSE_ID)
        return LessonExerciseEvent(lessonId.toString(), courseId.toString())
    }

    /**
     * Same flush-then-replace sequence as showImageOption, under its own tag, so each question
     * type can be found by tag.
     */
    private fun showTextOption(exerciseId: Int, group: ExerciseGroup) {
        val teacherAvatar = intent.extras?.getString(TEACHER_AVATAR)
        val fragment = ExerciseFragment.newInstance(
            exerciseId,
            group,
            teacherAvatar
        )
        supportFragmentManager.executePendingTransactions()
        supportFragmentManager
            .beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                fragment,
                "text_option_fragment"
            )
            .commit()
    }

    /**
     * orEmpty gives the speaking fragment a non-null language even when COURSE_LANGUAGE is absent.
     */
    private fun showSpeakingOption(exerciseId: Int, group: ExerciseGroup) {
        val teacherAvatar = intent.extras?.getString(TEACHER_AVATAR)
        val language = intent.extras?.getString(COURSE_LANGUAGE).orEmpty()
        val fragment = SpeakingExerciseFragment.newInstance(
            exerciseId = exerciseId,
            group = group,
            teacherAvatar = teacherAvatar, courseLanguage = language
        )
        supportFragmentManager.executePendingTransactions()
        supportFragmentManager
            .beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                fragment,
                "speaking_fragment"
            )
            .commit()
    }

    /**
     * Page views are sent through the view model rather than tracked directly here.
     */
    override fun sendPageView(pageView: AnalyticsPage) {
        viewModel.trackPageEvent(pageView)
    }

    /**
     * Same flush-then-replace sequence as the other question types, under the writing tag.
     */
    private fun showWritingOption(exerciseId: Int, group: ExerciseGroup) {
        val teacherAvatar = intent.extras?.getString(TEACHER_AVATAR)
        val fragment = ExerciseWritingFragment.newInstance(
            exerciseId = exerciseId,
            group = group,
            teacherAvatar = teacherAvatar
        )
        supportFragmentManager.executePendingTransactions()
        supportFragmentManager
            .beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                fragment,
                "writing_fragment"
            )
            .commit()
    }

    /**
     * Intent extra keys read by this activity. Callers must store GROUP_ID, COURSE_ID and
     * LESSON_ID as Int, because they are read with getInt. The other keys are read with getString.
     */
    companion object {
        const val GROUP_ID = "groupId"
        const val COURSE_ID = "courseId"
        const val LESSON_ID = "lessonId"
        const val SECTION_NAME = "sectionName"
        const val SECTION_DESCRIPTION = "sectionDescription"
        const val TEACHER_AVATAR = "teacherAvatar"
        const val COURSE_LANGUAGE = "courseLanguage"
    }

}
