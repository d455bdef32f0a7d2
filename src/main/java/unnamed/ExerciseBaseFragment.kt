/*
 * Base for exercise pages: a subclass passes its own views into the observe methods, which bind
 * LiveData from a page-scoped ExerciseViewModel and an activity-scoped ExerciseParentViewModel to
 * those views. Each distinct answer state is animated into the answer layout, reported to the
 * parent model and shown as a toast. When the parent model reports the group completed, the next
 * button becomes a finish action. When it emits a result, the activity closes with the counts.
 * Exercise id, group and avatar are read from the fragment arguments under the companion keys.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.cursosacademy.exercises.customviews.ExerciseAnswerLayout
import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseParentViewModel
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseViewModel
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseViewModel.AnswerState.CORRECT
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseViewModel.AnswerState.DISABLED
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseViewModel.AnswerState.INCORRECT
import com.talmeto.cursosacademy.utils.ui.fadeIn
import com.talmeto.cursosacademy.utils.ui.fadeOut
import androidx.lifecycle.ViewModelProvider
import com.talmeto.cursosacademy.dependencyinjection.CoursesViewModelFactory
import coil.Coil
import coil.ImageLoader

abstract class ExerciseBaseFragment : BaseFragment() {

    /**
     * Set in onAttach, so bindTeacherAvatar must not run before the fragment is attached.
     */
    lateinit var imageLoader: ImageLoader

    /** The page's view model is made by the courses' factory; its images load through the app's image loader. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoursesViewModelFactory(requireContext().applicationContext)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        imageLoader = Coil.imageLoader(context)
    }

    /**
     * This model is per page, while parentViewModel is shared by every fragment of the hosting
     * activity, so bookkeeping across the group goes through parentViewModel.
     */
    val exerciseViewModel: ExerciseViewModel by viewModels()
    val parentViewModel: ExerciseParentViewModel by activityViewModels()

    // Shows the disable-exercises confirmation unless it is already added
    val disableExercisesListener: DisableExercisesListener = object : DisableExercisesListener {
        override fun onDisableExercisesClicked() {
            // The isAdded check stops a second tap from showing the same dialog instance again
            // while it is still on screen.
            if (disableExercisesDialog.isAdded) {
                return
            }
            disableExercisesDialog.show(parentFragmentManager, "disable_exercises")
        }
    }

    // Disables the exercises once the user confirms the dialog
    private val dialogListener = object : DialogActionListener {
        override fun onConfirm() {
            // The activity's private preferences go to the parent model, then this page's model is
            // reset so it can load again.
            val preferences = requireActivity().getPreferences(Context.MODE_PRIVATE) ?: return
            parentViewModel.disableStudentHearing(preferences)
            exerciseViewModel.resetForLoading()
        }

        override fun onCancel() {
        }

        override fun onDismiss() {
        }
    }

    /**
     * This must stay below dialogListener, since property initializers run in declaration order
     * and the listener is passed in at construction.
     */
    private val disableExercisesDialog = ConfirmationDialog(
        R.string.disable_exercises_dialog_title,
        R.string.disable_exercises_dialog_description,
        R.string.disable_exercises_dialog_confirm,
        R.string.disable_exercises_dialog_cancel,
        dialogListener
    )

    /**
     * This base reports no analytics page, and showPage does nothing.
     */
    override fun getCurrentPage(): AnalyticsPage? {
        return null
    }

    override fun showPage(page: AnalyticsPage) {
    }

    /**
     * Left, top and right padding become 0, and the bottom clears the answer area: with a 16px
     * dimension and a 200px tall area, the bottom padding is 216px.
     */
    fun setListBottomPadding(answerArea: View, listView: RecyclerView) {
        listView.setPadding(
            0,
            0,
            0,
            resources.getDimensionPixelOffset(R.dimen.list_bottom_padding) + answerArea.height
        )
    }

    /**
     * Only items that are bound on screen are reset; findViewHolderForItem yields null for the
     * rest, and they are skipped.
     */
    fun resetVisibleItems(currentList: List<ExerciseAdapterData>, listView: RecyclerView) {
        currentList.forEach { item ->
            findViewHolderForItem(listView, item.id)?.onSampleLoad()
        }
    }

    fun findViewHolderForItem(listView: RecyclerView, itemId: Int): OnSampleLoadListener? {
        // Lookup by id relies on the adapter's stable ids matching item.id, and the safe cast
        // gives null for holders that are not OnSampleLoadListener.
        return listView.findViewHolderForItemId(itemId.toLong()) as? OnSampleLoadListener
    }

    fun showAnswerFeedback(correct: Boolean) {
        if (correct) {
            showMessage(R.string.answer_feedback_correct_toast)
        } else {
            showMessage(R.string.answer_feedback_incorrect_toast)
        }
    }

    fun loadExerciseWhenResumed() {
        // The block waits until the fragment is resumed. getInt returns 0 for a missing key, so
        // the first exit is taken only when arguments is null. A missing or non-ExerciseGroup
        // group also skips the load.
        lifecycleScope.launchWhenResumed {
            val exerciseId = arguments?.getInt(KEY_EXERCISE_ID) ?: return@launchWhenResumed
            val exerciseGroup = arguments?.getSerializable(KEY_EXERCISE_GROUP) as? ExerciseGroup
                ?: return@launchWhenResumed

            exerciseViewModel.loadExercise(exerciseId, exerciseGroup)
        }
    }

    fun showMessage(messageId: Int) {
        CosmosToast
            .makeText(messageId, requireContext())
            .show()
    }

    fun observeAnswerState(answerLayout: ExerciseAnswerLayout, listView: RecyclerView, answerExerciseButton: CosmosButton) {
        // distinctUntilChanged keeps a repeated state from replaying the animation and repeating
        // the parent bookkeeping. Per new state, the order is animate, report to the parent, call
        // hideAnswerEnabled, then toast.
        exerciseViewModel.getAnswerStateLiveData().distinctUntilChanged().observe(viewLifecycleOwner) { answerState ->
            val exerciseId = arguments?.getInt(KEY_EXERCISE_ID) ?: return@observe
            answerState ?: return@observe

            animateAnswerState(answerState, answerLayout, listView, answerExerciseButton)

            // A correct answer is reported as answered and an incorrect one is recorded by index.
            // A disabled page skips the exercise before checking whether the group is complete.
            when (answerState) {
                CORRECT -> parentViewModel.onExerciseAnswered(exerciseId)
                INCORRECT -> {
                    parentViewModel.recordCompletedIndex(exerciseId)
                }
                DISABLED -> {
                    parentViewModel.skipExercise()
                    parentViewModel.checkGroupCompletion()
                }
                else -> {}
            }

            exerciseViewModel.hideAnswerEnabled()
            handleAnswerState(answerState)
        }
    }

    fun observeButtonState(answerExerciseButton: CosmosButton) {
        exerciseViewModel.getButtonStateLiveData().observe(viewLifecycleOwner) {
            when (it) {
                ExerciseViewModel.ButtonState.DISABLED -> {
                    answerExerciseButton.changeState(CosmosButton.ButtonState.DisabledState())
                }
                ExerciseViewModel.ButtonState.ENABLED -> {
                    answerExerciseButton.changeState(CosmosButton.ButtonState.StandardState())
                }
                ExerciseViewModel.ButtonState.LOADING -> {
                    // Loading is applied after a 200 ms delay, while the disabled and enabled
                    // states apply at once.
                    answerExerciseButton.changeStateDelayed(CosmosButton.ButtonState.LoadingState(), 200L)
                }
            }
        }
    }

    fun observeConnection() {
        // Connected emissions are ignored, and each disconnected emission shows a long
        // network-error snackbar.
        parentViewModel.observeConnectivity().observe(viewLifecycleOwner) { isConnected ->
            if (isConnected) {
                return@observe
            }

            CosmosSnackbar
                .make(requireView(), R.string.default_network_error, CosmosSnackbar.Duration.LONG)
                .show()
        }
    }

    fun observeNextExercise(answer: ExerciseAnswerLayout) {
        // Each emission sets the finish text and replaces the click listener. A click waits until
        // resumed and ends nothing if no exercise is loaded yet.
        parentViewModel.observeGroupCompleted().observe(viewLifecycleOwner) {
            answer.setFinishExerciseText()
            answer.setOnNextExerciseButtonClickedListener(object : ExerciseAnswerLayout.NextExerciseListener {
                override fun onClick() {
                    lifecycleScope.launchWhenResumed {
                        val exercise = exerciseViewModel.getExerciseLiveData().value ?: return@launchWhenResumed
                        parentViewModel.endExerciseIfLoaded(exercise.courseId)
                    }
                }
            })
        }
    }

    fun observeExerciseResult() {
        // The counts travel under "numberCorrect" and "numberExercises". The connectivity callback
        // is unregistered before the result is set and the activity finishes.
        parentViewModel.observeResult().observe(viewLifecycleOwner) { exerciseResult ->
            val data = Intent()
            data.putExtras(
                bundleOf(
                    "numberCorrect" to exerciseResult.amountCorrect,
                    "numberExercises" to exerciseResult.totalExercise
                )
            )

            parentViewModel.unregisterConnectivityCallback(requireContext())
            requireActivity().setResult(Activity.RESULT_OK, data)
            requireActivity().finish()
        }
    }

    fun observeSubmitted(adapter: BaseExerciseAdapter, listView: RecyclerView) {
        // Only a false value acts: it resets the samples of the visible items, and true is
        // ignored.
        exerciseViewModel.getAnswerEnabledLiveData().observe(viewLifecycleOwner) { answerEnabled ->
            if (!answerEnabled) {
                resetVisibleItems(adapter.currentList, listView)
            }
        }
    }

    fun observeExerciseUpdates(adapter: BaseExerciseAdapter) {
        exerciseViewModel.getExerciseLiveData().observe(viewLifecycleOwner) {
            adapter.submitExercise(it)
        }
    }

    fun observeCorrectHint(answer: ExerciseAnswerLayout) {
        exerciseViewModel.getFeedbackLiveData().observe(viewLifecycleOwner) {
            answer.setCorrectHintText(it)
        }
    }

    fun observeSupportView(supportView: AcademySupportView) {
        // A load error swaps the loading state for the no-internet view. Its retry repeats the
        // same argument checks and load as loadExerciseWhenResumed.
        exerciseViewModel.getLoadErrorLiveData().observe(viewLifecycleOwner) {
            supportView.hideLoading()
            supportView.showNoInternet(callback = object : ReloadListener {
                override fun invoke() {
                    lifecycleScope.launchWhenResumed {
                        val exerciseId = arguments?.getInt(KEY_EXERCISE_ID) ?: return@launchWhenResumed
                        val exerciseGroup = arguments?.getSerializable(KEY_EXERCISE_GROUP) as? ExerciseGroup
                            ?: return@launchWhenResumed

                        exerciseViewModel.loadExercise(exerciseId, exerciseGroup)
                    }
                }
            })
        }
    }

    fun observeSnackMessage(root: ConstraintLayout) {
        exerciseViewModel.getSnackMessageLiveData().observe(viewLifecycleOwner) {
            // Both messages use the short duration on the given root; only the text differs.
            when (it) {
                ExerciseViewModel.SnackMessage.NETWORK_ERROR -> {
                    CosmosSnackbar.make(root, R.string.default_network_error, CosmosSnackbar.Duration.SHORT).show()
                }
                ExerciseViewModel.SnackMessage.SERVER_ERROR -> {
                    CosmosSnackbar.make(root, R.string.server_error, CosmosSnackbar.Duration.SHORT).show()
                }
            }
        }
    }

    fun handleAnswerState(answerState: ExerciseViewModel.AnswerState) {
        // Only CORRECT and INCORRECT give a toast; other states show nothing.
        when (answerState) {
            CORRECT -> showAnswerFeedback(true)
            INCORRECT -> showAnswerFeedback(false)
            else -> {}
        }
    }

    fun animateAnswerState(answerState: ExerciseViewModel.AnswerState, answerLayout: ExerciseAnswerLayout, listView: RecyclerView, answerExerciseButton: CosmosButton) {
        // The button fades to INVISIBLE first, so it keeps its space while the answer layout is
        // filled and faded in. It is set to GONE only after the padding is applied.
        answerExerciseButton.fadeOut(View.INVISIBLE) {
            when (answerState) {
                DISABLED -> answerLayout.showDisabledAnswer()
                CORRECT -> answerLayout.setAnswerArea(true)
                INCORRECT -> answerLayout.setAnswerArea(false)
            }

            answerLayout.fadeIn {
                // Pad the list once the answer area has been measured
                answerLayout.doOnPreDraw {
                    setListBottomPadding(it, listView)
                    answerExerciseButton.fadeOut(View.GONE)
                }
            }
        }
    }

    fun bindTeacherAvatar(answerLayout: ExerciseAnswerLayout) {
        // A missing avatar argument passes null through to loadTeacherImage.
        answerLayout.loadTeacherImage(arguments?.getString(KEY_IMAGE), imageLoader)
    }

    /**
     * These are the argument keys that a page's bundle must use for the id, the group and the
     * avatar to be found.
     */
    companion object {
        private const val KEY_EXERCISE_ID = "exerciseId"
        private const val KEY_EXERCISE_GROUP = "group"
        private const val KEY_IMAGE = "teacherAvatar"
    }
}
