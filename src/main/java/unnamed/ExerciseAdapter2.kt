package unnamed

import android.view.ViewGroup
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridge
import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData
import com.talmeto.cursosacademy.exercises.recyclerview.viewholders.ExerciseVideoViewHolder
import coil.ImageLoader

/** A list that ends with a speak button (SpeakButtonViewHolder): who is told of its taps. */
abstract class SpeakAdapter : BaseExerciseAdapter() {
    fun interface OnSpeakListener {
        fun onSpeak(holder: SpeakButtonViewHolder)
    }
}

/**
 * The speaking page's list: the exercise's statement, media and video, then the speak button. The page is told when
 * the button's row is bound (HolderReadyListener) and listens when it is tapped; "can't speak now" turns the kind off.
 */
class ExerciseAdapter2(
    private val disableExercises: DisableExercisesListener,
    private val imageLoader: ImageLoader,
) : SpeakAdapter() {

    fun interface HolderReadyListener {
        fun onHolderReady(holder: SpeakButtonViewHolder)
    }

    private var holderReadyListener: HolderReadyListener? = null
    private var parentView: ViewGroup? = null

    fun setHolderReadyListener(listener: HolderReadyListener) {
        holderReadyListener = listener
    }

    override fun getParentView(): ViewGroup? = parentView

    /** The answer options give way to one speak button, the last row. */
    override fun submitList(list: List<ExerciseAdapterData>?) {
        val rows = list.orEmpty().filter { it !is ExerciseAdapterData.AnswerOption }
        super.submitList(if (rows.isEmpty()) rows else rows + ExerciseAdapterData.AnswerOption(SPEAK_BUTTON_ID))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseExerciseViewHolder {
        parentView = parent
        return when (viewType) {
            1 -> StatementViewHolder.create(parent)
            2 -> MediaViewHolder.create(parent)
            3 -> AudioItemViewHolder.create(parent)
            4 -> ExerciseVideoViewHolder.create(parent, CoursesContainerAppBridge.getOrCreate().userKey)
            5 -> SpeakButtonViewHolder.create(parent)
            else -> error("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: BaseExerciseViewHolder, position: Int) {
        registerHolder(holder)
        refreshBindState()
        when (holder) {
            is StatementViewHolder -> StatementViewHolder.bind(holder, getItem(position) as ExerciseAdapterData.Question, getQuestionBindParams())
            is MediaViewHolder -> MediaViewHolder.bind(holder, getItem(position) as ExerciseAdapterData.Media, parentView?.width, imageLoader)
            is AudioItemViewHolder -> AudioItemViewHolder.bind(holder, getItem(position) as ExerciseAdapterData.Media, disableExercises)
            is ExerciseVideoViewHolder -> ExerciseVideoViewHolder.bindHolder(holder, getItem(position) as ExerciseAdapterData.Video, disableExercises)
            is SpeakButtonViewHolder -> {
                SpeakButtonViewHolder.bind(
                    holder,
                    { holderReadyListener?.onHolderReady(it) },
                    { disableExercises.onDisableExercisesClicked() },
                )
                holderReadyListener?.onHolderReady(holder)
            }
        }
    }

    private companion object {
        const val SPEAK_BUTTON_ID = -3
    }
}
