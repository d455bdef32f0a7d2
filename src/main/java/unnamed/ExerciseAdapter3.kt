/*
 * Adapts exercise content to a RecyclerView, creating one of five holder kinds per view type and
 * binding each with the matching ExerciseAdapterData item. The parent ViewGroup seen in
 * onCreateViewHolder is kept so media items can be bound with the parent's current width. Each
 * bind first registers the holder and refreshes the bind state held by the base adapter, and only
 * then runs the holder's own bind.
 */
package unnamed

import android.view.ViewGroup
import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData
import com.talmeto.cursosacademy.exercises.recyclerview.viewholders.ExerciseVideoViewHolder
import coil.ImageLoader

class ExerciseAdapter3(
    private val disableExercises: DisableExercisesListener,
    private val imageLoader: ImageLoader,
    private val youtubeBaseUrl: String
) : BaseExerciseAdapter() {

    /**
     * Set on every onCreateViewHolder call, so it holds the parent from the most recent holder
     * creation.
     */
    private var parentView: ViewGroup? = null

    override fun getParentView(): ViewGroup? = parentView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseExerciseViewHolder {
        setParentView(parent)
        // View types 1 to 5 are the only accepted values; any other raises IllegalStateException
        // through error().
        return when (viewType) {
            1 -> StatementViewHolder.create(parent)
            2 -> MediaViewHolder.create(parent)
            3 -> AudioItemViewHolder.create(parent)
            4 -> ExerciseVideoViewHolder.create(parent, youtubeBaseUrl)
            5 -> ExerciseOptionViewHolder.create(parent)
            else -> error("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: BaseExerciseViewHolder, position: Int) {
        registerHolder(holder)
        refreshBindState()

        when (holder) {
            is ExerciseOptionViewHolder -> {
                // Each cast assumes the item at position matches the holder's view type; a
                // mismatch throws ClassCastException.
                val data = getItem(position) as ExerciseAdapterData.AnswerOption
                ExerciseOptionViewHolder.bind(
                    holder,
                    data,
                    optionState(),
                    imageLoader
                )
            }

            is StatementViewHolder -> {
                val data = getItem(position) as ExerciseAdapterData.Question
                StatementViewHolder.bind(holder, data, getQuestionBindParams())
            }

            is MediaViewHolder -> {
                val data = getItem(position) as ExerciseAdapterData.Media
                // The width is null when no parent has been recorded yet.
                MediaViewHolder.bind(holder, data, getParentView()?.width, imageLoader)
            }

            is AudioItemViewHolder -> {
                // Audio items use the same Media data as MediaViewHolder but bind with the disable
                // listener instead of the image loader.
                val data = getItem(position) as ExerciseAdapterData.Media
                AudioItemViewHolder.bind(holder, data, disableExercises)
            }

            is ExerciseVideoViewHolder -> {
                val data = getItem(position) as ExerciseAdapterData.Video
                ExerciseVideoViewHolder.bindHolder(holder, data, disableExercises)
            }
        }
    }

    fun setParentView(parentView: ViewGroup?) { this.parentView = parentView }
}
