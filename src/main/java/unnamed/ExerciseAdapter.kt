package unnamed

import android.view.ViewGroup

import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData
import com.talmeto.cursosacademy.exercises.recyclerview.viewholders.ExerciseVideoViewHolder
import coil.ImageLoader

class ExerciseAdapter(
    private val disableExercises: DisableExercisesListener,
    private val imageLoader: ImageLoader,
    private val youtubeBaseUrl:String
) : BaseExerciseAdapter() {

    interface OptionClickListener {
        fun onOptionClick(id: Int)
    }
    private var parentView: ViewGroup? = null
    override fun getParentView(): ViewGroup? {
        return parentView
    }

    /**
     * Each holder type expects its matching data subtype at that position. A mismatch throws
     * ClassCastException at the cast.
     */
    override fun onBindViewHolder(holder: BaseExerciseViewHolder, position: Int) {
        registerHolder(holder)
        refreshBindState()
        when (holder) {
            is StatementViewHolder -> StatementViewHolder.bind(
                holder,
                getItem(position) as ExerciseAdapterData.Question,
                getQuestionBindParams()
            )
            is MediaViewHolder -> MediaViewHolder.bind(
                holder,
                getItem(position) as ExerciseAdapterData.Media,
                getParentView()?.width,
                imageLoader
            )
            is AudioItemViewHolder -> AudioItemViewHolder.bind(
                holder,
                getItem(position) as ExerciseAdapterData.Media,
                disableExercises
            )
            is ExerciseVideoViewHolder -> ExerciseVideoViewHolder.bindHolder(
                holder,
                getItem(position) as ExerciseAdapterData.Video,
                disableExercises
            )
            is AnswerOptionViewHolder -> AnswerOptionViewHolder.bind(
                holder,
                getItem(position) as ExerciseAdapterData.AnswerOption,
                optionState()
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseExerciseViewHolder {
        // Stores the parent so media holders can read its width when they are bound.
        setParentView(parent)
        return when (viewType) {
            // View types 1 to 5 must match the types reported for each position. Any other value
            // throws IllegalStateException.
            1 -> StatementViewHolder.create(parent)
            2 -> MediaViewHolder.create(parent)
            3 -> AudioItemViewHolder.create(parent)
            // Only the video holder receives youtubeBaseUrl.
            4 -> ExerciseVideoViewHolder.create(parent,youtubeBaseUrl)
            5 -> AnswerOptionViewHolder.create(parent)
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    fun setParentView(parentView: ViewGroup?) {
        this.parentView = parentView
    }
}
