/*
 * Binds exercise rows to view holders by view type, and when a listener is set appends one extra
 * answer row after the data rows. Each bind registers the holder and refreshes bind state before
 * dispatching to the holder type's static bind. Each holder creation records the parent so media
 * rows can be sized to its width.
 */
package unnamed

import android.view.ViewGroup

import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData
import com.talmeto.cursosacademy.exercises.recyclerview.viewholders.ExerciseVideoViewHolder
import coil.ImageLoader
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridge

class ExerciseAdapter(
    private val disableExercises: DisableExercisesListener,
    private val imageLoader: ImageLoader,
    private val youtubeBaseUrl:String = CoursesContainerAppBridge.getOrCreate().userKey
) : BaseExerciseAdapter() {

    interface OptionClickListener {
        fun onOptionClick(id: Int)
    }

    /** The writing page's answer row (ExerciseHolder, after the exercise's rows): its text and its keyboard's done. */
    interface Listener {
        fun onDone()
        fun onTextChanged(text: String)
    }

    private var listener: Listener? = null

    /** With a listener the list ends with the answer row. */
    fun setListener(listener: Listener) {
        this.listener = listener
        // The item count depends on the listener, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    /**
     * Example: four data items with a listener give a count of 5, and position 4 is the answer
     * row; an empty list gets no answer row.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (listener != null && super.getItemCount() > 0) 1 else 0

    /**
     * Positions past the data list can only be the answer row added by getItemCount.
     */
    private fun isAnswerRow(position: Int) = position >= currentList.size

    override fun getItemViewType(position: Int): Int = if (isAnswerRow(position)) ExerciseHolder.VIEW_TYPE else super.getItemViewType(position)

    override fun getItemId(position: Int): Long = if (isAnswerRow(position)) ExerciseHolder.ITEM_ID else super.getItemId(position)
    /**
     * Set by onCreateViewHolder; MediaViewHolder reads its width at bind time.
     */
    private var parentView: ViewGroup? = null
    override fun getParentView(): ViewGroup? {
        return parentView
    }

    override fun onBindViewHolder(holder: BaseExerciseViewHolder, position: Int) {
        // Runs on every bind, ahead of the type-specific bind below.
        registerHolder(holder)
        refreshBindState()
        // Each data row's item is cast to the model its holder expects, so a view type that
        // disagrees with the item would throw ClassCastException.
        when (holder) {
            is ExerciseHolder -> ExerciseHolder.bind(holder, listener)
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
        setParentView(parent)
        // View types 1 to 5 are the data rows; any type not listed here throws
        // IllegalStateException.
        return when (viewType) {
            1 -> StatementViewHolder.create(parent)
            2 -> MediaViewHolder.create(parent)
            3 -> AudioItemViewHolder.create(parent)
            4 -> ExerciseVideoViewHolder.create(parent,youtubeBaseUrl)
            5 -> AnswerOptionViewHolder.create(parent)
            ExerciseHolder.VIEW_TYPE -> ExerciseHolder.create(parent)
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    fun setParentView(parentView: ViewGroup?) {
        this.parentView = parentView
    }
}
