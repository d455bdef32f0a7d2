/*
 * Shows one exercise as a list of options above an answer area. onCreateView inflates the layout
 * through a themed inflater and keeps the binding; onViewCreated then builds the option adapter,
 * wires the answer and next-exercise buttons and registers the observers that push state into the
 * views. onDestroyView clears the binding, so views can be reached only between those two calls.
 */
package unnamed

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridge
import com.talmeto.cursosacademy.exercises.customviews.ExerciseAnswerLayout

internal class ExerciseFragment : ExerciseOptionBaseFragment() {

    /**
     * Set only while the view exists: null before onCreateView and again after onDestroyView.
     */
    private var _binding: ExerciseFragmentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The user key from the app bridge goes to the adapter together with the listener and
        // image loader.
        val sufixUserKeyStorage = CoursesContainerAppBridge.getOrCreate().userKey
        val adapter = ExerciseAdapter(disableExercisesListener, imageLoader, sufixUserKeyStorage)
        adapter.setHasStableIds(true)

        binding.listView.setAdapter(adapter)

        setSelectionListener(adapter)

        val layout = binding.answerLayout
        bindTeacherAvatar(layout)
        loadExerciseWhenResumed()

        binding.answerExerciseButton.setOnClickListener {
            checkExerciseResultIfOptionSelected()
        }
        binding.answerLayout.setNextExerciseText()
        // The next-exercise button calls retryExercise on the parent view model.
        binding.answerLayout.setOnNextExerciseButtonClickedListener(object : ExerciseAnswerLayout.NextExerciseListener {
            override fun onClick() {
                parentViewModel.retryExercise()
            }
        })
        // Observers are registered last, once the adapter, listeners and answer layout are set up.
        setupViews(adapter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cloning the inflater with a ContextThemeWrapper applies ExerciseTheme to this layout
        // alone; attachToRoot is false because the returned root is attached by the fragment
        // machinery.
        _binding = ExerciseFragmentBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.ExerciseTheme)),
            container,
            false,
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views; any later use of binding throws.
        _binding = null
    }

    private fun setupViews(adapter: ExerciseAdapter) {
        observeExerciseUpdates(adapter)
        observeSubmitted(adapter, binding.listView)
        observeNextExercise(binding.answerLayout)
        observeExerciseResult()
        observeSnackMessage(binding.root)
        observeSupportView(binding.supportView)
        observeButtonState(binding.answerExerciseButton)
        observeSubmittedOption(binding.listView)
        observeAnswerState(
            binding.answerLayout,
            binding.listView,
            binding.answerExerciseButton,
        )
        observeCorrectHint(binding.answerLayout)
        observeCheckedOption(binding.listView)
        observeSelectedOption(binding.listView)
        observeNextOption(binding.listView)
        observeConnection()
    }

    /**
     * Non-null access to _binding; throws NullPointerException if read outside the view lifecycle.
     */
    private val binding: ExerciseFragmentBinding
        get() = _binding!!

    companion object {
        /**
         * Creates a new instance of [ExerciseFragment].
         * @param exerciseId the id of the exercise to load.
         * @param group the exercise group.
         * @param teacherAvatar the teacher's avatar.
         * @return the created instance.
         */
        fun newInstance(exerciseId: Int, group: ExerciseGroup, teacherAvatar: String?): ExerciseFragment {
            return ExerciseFragment().apply {
                // Stored under the keys exerciseId, group and teacherAvatar; bundleOf throws
                // IllegalArgumentException if ExerciseGroup is not a type a Bundle can hold.
                this.arguments = bundleOf(
                    "exerciseId" to exerciseId,
                    "group" to group,
                    "teacherAvatar" to teacherAvatar,
                )
            }
        }
    }
}
