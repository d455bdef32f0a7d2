package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.talmeto.cursosacademy.exercises.backend.models.Exercise
import com.talmeto.cursosacademy.exercises.backend.models.Media
import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData

/**
 * An exercise's list (ExerciseAdapter, ExerciseAdapter3): the statement, its media or video, then the
 * answer options; view types 1 statement, 2 image, 3 audio, 4 video, 5 option.
 */
abstract class BaseExerciseAdapter : ListAdapter<ExerciseAdapterData, BaseExerciseViewHolder>(ExerciseDiffCallback) {

    private var selectionListener: ExerciseAdapter.OptionClickListener? = null

    /** Whether the rows take taps; a page's answer sent, the rows bound after it stop taking them. */
    private var interactive = true
    private var boundHolder: BaseExerciseViewHolder? = null

    abstract fun getParentView(): ViewGroup?

    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is ExerciseAdapterData.Question -> 1
        is ExerciseAdapterData.Media -> if (item.mediaType == ExerciseAdapterData.Media.MediaType.AUDIO) 3 else 2
        is ExerciseAdapterData.Video -> 4
        is ExerciseAdapterData.AnswerOption -> 5
    }

    fun submitExercise(exercise: Exercise) {
        val items = mutableListOf<ExerciseAdapterData>(ExerciseAdapterData.Question(exercise.id, exercise.statement))
        exercise.media?.let { items += it.toData() }
        exercise.videoSnippet?.let { items += ExerciseAdapterData.Video(it.id, it.videoID, it.title, it.startTime, it.endTime) }
        exercise.choices.forEach { items += ExerciseAdapterData.AnswerOption(it.id, it.content, it.media?.mediaUrl, it.media?.alt) }
        submitList(items)
    }

    private fun Media.toData() = ExerciseAdapterData.Media(id, mediaUrl, alt,
        ExerciseAdapterData.Media.MediaType.valueOf(mediaType.name), width, height)

    /** The chosen option's id goes to [listener]. */
    fun setSelectionListener(listener: (Int) -> Unit) {
        selectionListener = object : ExerciseAdapter.OptionClickListener {
            override fun onOptionClick(id: Int) = listener(id)
        }
    }

    fun optionState(): ExerciseAdapter.OptionClickListener? = selectionListener.takeIf { interactive }

    fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
    }

    /** The row being bound, for [refreshBindState]. */
    fun registerHolder(holder: BaseExerciseViewHolder) {
        boundHolder = holder
    }

    /** A row bound while the list takes no taps is bound disabled (its [OnSampleLoadListener.onSampleLoad]). */
    fun refreshBindState() {
        if (!interactive) (boundHolder as? OnSampleLoadListener)?.onSampleLoad()
    }

    /** The statement row's page tells when its content is in: the list lays out again for its new height. */
    fun getQuestionBindParams(): ExerciseStatementCallback =
        ExerciseStatementCallback { getParentView()?.post { getParentView()?.requestLayout() } }
}
