/*
 * Links the exercise view model's live data to option rows in a RecyclerView. Each observe helper
 * takes a position from live data, finds the row whose item id equals it, and calls select,
 * showCorrect, showIncorrect or deselect on that row. Rows that are not currently bound are
 * skipped silently. Picks made in the adapter reach the view model through setSelectionListener.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import com.talmeto.cursosacademy.exercises.utils.audio.ExerciseAudioPlayerSingleton

abstract class ExerciseOptionBaseFragment : ExerciseBaseFragment() {

    /**
     * These observers are bound to viewLifecycleOwner, so call them once the view exists; they
     * stop when the view is destroyed.
     */
    fun observeCheckedOption(listView: RecyclerView) =
        exerciseViewModel.getPositionLiveData().observe(viewLifecycleOwner, Observer {
            listView.findExerciseViewHolder(it)?.select()
        })

    fun observeSelectedOption(listView: RecyclerView) =
        exerciseViewModel.getPointsLiveData().observe(viewLifecycleOwner, Observer {
            listView.findExerciseViewHolder(it)?.showCorrect()
        })

    fun observeNextOption(listView: RecyclerView) =
        exerciseViewModel.getWrongIndexLiveData().observe(viewLifecycleOwner, Observer {
            listView.findExerciseViewHolder(it)?.showIncorrect()
        })

    private fun RecyclerView.findExerciseViewHolder(i: Int): ExerciseViewHolder? {
        // The lookup uses item id rather than adapter position, so position 2 finds the holder
        // whose item id is 2L. It needs stable ids that match option indices.
        return findViewHolderForItemId(i.toLong()) as? ExerciseViewHolder
    }

    fun observeSubmittedOption(listView: RecyclerView) =
        exerciseViewModel.getPreviousPositionLiveData().observe(viewLifecycleOwner, Observer {
            // A null position (the first choice) is ignored: no row was checked before.
            it?.let { listView.findExerciseViewHolder(it)?.deselect() }
        })

    // Lifecycle callback: pauses the shared exercise audio player.
    override fun onPause() {
        super.onPause()
        ExerciseAudioPlayerSingleton.getOrCreate(requireContext()).pauseOnMainThread()
    }

    fun checkExerciseResultIfOptionSelected() {
        // Runs the check inside the fragment's lifecycle scope.
        lifecycleScope.launch {
            // If there is no arguments bundle, the check is skipped. A bundle that lacks the key
            // yields 0 from getInt.
            val exerciseId = arguments?.getInt("exerciseId") ?: return@launch
            exerciseViewModel.checkExerciseResultIfOptionSelected(exerciseId)
        }
    }

    fun setSelectionListener(adapter: BaseExerciseAdapter) =
        adapter.setSelectionListener { exerciseViewModel.selectOption(it) }

}
