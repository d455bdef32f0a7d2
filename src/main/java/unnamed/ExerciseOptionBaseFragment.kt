package unnamed

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cursosacademy.exercises.utils.audio.ExerciseAudioPlayerSingleton

abstract class ExerciseOptionBaseFragment : ExerciseBaseFragment() {

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and each
     * new view registers its own.
     */
    fun observeCheckedOption(listView: RecyclerView) =
        exerciseViewModel.positionLiveData.observe(viewLifecycleOwner, Observer {
            listView.findExerciseViewHolder(it)?.setCorrectOption()
        })

    fun observeSelectedOption(listView: RecyclerView) =
        exerciseViewModel.points.observe(viewLifecycleOwner, Observer {
            listView.findExerciseViewHolder(it)?.setSelectedOptionCheck()
        })

    fun observeNextOption(listView: RecyclerView) =
        exerciseViewModel.wrongIndex.observe(viewLifecycleOwner, Observer {
            listView.findExerciseViewHolder(it)?.imgCheckOrError()
        })

    private fun RecyclerView.findExerciseViewHolder(i: Int): ExerciseViewHolder? {
        // Null when the holder is not an ExerciseViewHolder; every caller then skips the update.
        return j0(i) as? ExerciseViewHolder
    }

    fun observeSubmittedOption(listView: RecyclerView) =
        exerciseViewModel.previousPositionLiveData.observe(viewLifecycleOwner, Observer {
            // A null position is ignored, so nothing is pre-checked.
            it?.let { listView.findExerciseViewHolder(it)?.preCheckOption() }
        })

    // Lifecycle callback: pauses the shared exercise audio player.
    override fun w1() {
        super.w1()
        ExerciseAudioPlayerSingleton.getOrCreate(requireContext()).pauseOnMainThread()
    }

    fun checkExerciseResultIfOptionSelected() {
        // Runs the check inside the fragment's lifecycle scope.
        lifecycleScope.d {
            // Without an "exerciseId" argument the check is skipped entirely.
            val exerciseId = arguments?.getInt("exerciseId") ?: return@d
            exerciseViewModel.checkExerciseResultIfOptionSelected(exerciseId)
        }
    }

    fun setSelectionListener(adapter: ExerciseOptionAdapter) =
        adapter.setSelectionListener { exerciseViewModel.selectOption(it) }

}
