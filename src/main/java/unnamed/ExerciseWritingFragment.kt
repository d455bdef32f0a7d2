/*
 * Shows a writing exercise screen. It inflates a themed layout and wires the list adapter, the
 * answer button and the next-exercise button. It then subscribes to view-model streams for the
 * exercise, errors, results and connection state. The binding exists only between onCreateView and
 * onDestroyView. Input-error events are applied to the view holder of the last list item.
 */
package unnamed

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.talmeto.cursosacademy.exercises.customviews.ExerciseAnswerLayout
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseViewModel

class ExerciseWritingFragment : ExerciseBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views beyond the
     * view lifecycle.
     */
    private var binding: ExerciseWritingBinding? = null

    /**
     * The !! throws NullPointerException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val requireBinding get() = binding!!

    // View holder of the last item in the list
    private val currentItem get() = requireBinding.listView.adapter?.let {
        // With 3 items this looks up position 2. The result is null when there is no adapter, the
        // holder is not bound, or it is not an ExerciseHolder.
        val position = it.itemCount - 1
        requireBinding.listView.findViewHolderForAdapterPosition(position) as? ExerciseHolder
    }

    companion object {
        /**
         * Only exerciseId is read back in this file. bundleOf throws IllegalArgumentException if
         * ExerciseGroup is not a type a Bundle can hold.
         */
        fun newInstance(exerciseId: Int, group: ExerciseGroup, teacherAvatar: String?): ExerciseWritingFragment {
            return ExerciseWritingFragment().apply {
                arguments = bundleOf(
                    "exerciseId" to exerciseId,
                    "group" to group,
                    "teacherAvatar" to teacherAvatar,
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cloning the inflater with a themed wrapper applies exerciseTheme to this layout only,
        // leaving the host's theme unchanged.
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                inflater.context,
                R.style.exerciseTheme
            )
        )
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = ExerciseWritingBinding.inflate(themedInflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = ExerciseAdapter(disableExercisesListener, imageLoader)
        // This must run before the adapter is attached: RecyclerView throws IllegalStateException
        // if stable ids change once the adapter has observers.
        adapter.setHasStableIds(true)
        requireBinding.listView.adapter = adapter

        setAnswerListener(adapter)

        bindTeacherAvatar(requireBinding.answerLayout)

        requireBinding.answerExerciseButton.setOnClickListener {
            checkExerciseResultIfTextFilled()
        }

        requireBinding.answerLayout.setNextExerciseText()
        requireBinding.answerLayout.setOnNextExerciseButtonClickedListener(object : ExerciseAnswerLayout.NextExerciseListener {
            override fun onClick() {
                parentViewModel.retryExercise()
            }
        })

        loadExerciseWhenResumed()

        setupViews(adapter)
    }

    /**
     * Runs once per view creation, so each new view registers a fresh set of subscriptions.
     */
    private fun setupViews(adapter: ExerciseAdapter) {
        observeExerciseUpdates(adapter)
        observeSubmitted(adapter, requireBinding.listView)
        observeInputError()
        observeNextExercise(requireBinding.answerLayout)
        observeExerciseResult()
        observeSnackMessage(requireBinding.root)
        observeSupportView(requireBinding.supportView)
        observeButtonState(requireBinding.answerExerciseButton)
        observeAnswerState(requireBinding.answerLayout, requireBinding.listView, requireBinding.answerExerciseButton)
        observeCorrectHint(requireBinding.answerLayout)
        observeConnection()
    }

    private fun setAnswerListener(adapter: ExerciseAdapter) {
        adapter.setListener(object : ExerciseAdapter.Listener {
            override fun onDone() {
                // The keyboard done action goes through the same path as tapping the answer
                // button.
                requireBinding.answerExerciseButton.performClick()
            }

            override fun onTextChanged(text: String) {
                exerciseViewModel.onTextChanged(text)
            }
        })
    }

    private fun checkExerciseResultIfTextFilled() {
        // A click while the fragment is paused waits here until it resumes.
        lifecycleScope.launchWhenResumed {
            // getInt returns 0 for a missing key, so this returns early only when there is no
            // arguments Bundle at all.
            val exerciseId = arguments?.getInt("exerciseId") ?: return@launchWhenResumed

            exerciseViewModel.checkExerciseResultIfTextFilled(exerciseId)
        }
    }

    private fun observeInputError() {
        exerciseViewModel.getInputErrorStateLiveData().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // The holder is looked up once here and then passed to whichever branch runs.
                val currentItem = currentItem

                when (it) {
                    ExerciseViewModel.InputErrorState.SHOW_ERROR -> showError(currentItem)

                    ExerciseViewModel.InputErrorState.HIDE_ERROR -> hideError(currentItem)

                    else -> Unit
                }
            }
        }
    }

    private fun showError(holder: ExerciseHolder?) {
        // With no visible last item the error change is dropped, not retried later.
        holder ?: return

        holder.showErrorMessage()
    }

    private fun hideError(holder: ExerciseHolder?) {
        holder ?: return

        holder.clearError()
    }
}
