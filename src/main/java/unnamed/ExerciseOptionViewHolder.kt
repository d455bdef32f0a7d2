/*
 * Shows one image answer option of an exercise in a list row and switches it between selected,
 * correct, incorrect and disabled looks. create inflates the row. bind then starts the image load,
 * sets the alt text and sends taps on the selection area to the click listener with the option's
 * id. The load goes through an ImageLoadRequest kept in a field. On the result, its listener
 * either hides the retry hint or shows it and makes a tap on the image reload the same request.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talmeto.cosmosdesignsystem.customviews.RoundedCornersConstraintLayout
import com.talmeto.cosmosdesignsystem.customviews.radiobutton.CosmosRadioButton
import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData
import coil.ImageLoader

class ExerciseOptionViewHolder(itemView: View) : ExerciseViewHolder(itemView) {
    val image: AppCompatImageView = itemView.findViewById(R.id.image)
    private val resultIcon: AppCompatImageView = itemView.findViewById(R.id.result_icon)
    private val optionSelectionLayout: ConstraintLayout = itemView.findViewById(R.id.option_selection)
    private val radioButton: CosmosRadioButton = itemView.findViewById(R.id.radio_button)
    private val answerContainer: RoundedCornersConstraintLayout =
        itemView.findViewById(R.id.answer_option_container)
    private val retryText: AppCompatTextView =
        itemView.findViewById(R.id.no_connection_retry_label)
    private val retryIcon: AppCompatImageView = itemView.findViewById(R.id.retry_icon)

    /**
     * loadImage assigns this before it calls load, so it is already set when the error handler
     * reads it.
     */
    lateinit var imageLoaderExercise: ImageLoadRequest

    /**
     * Both feedback states hide the radio button and set the same result views, so calling one
     * after the other fully replaces the earlier look.
     */
    override fun showCorrect() {
        radioButton.visibility = View.GONE
        optionSelectionLayout.setBackgroundResource(R.drawable.rounded_corners_solid_feedback_success)
        resultIcon.setBackgroundResource(R.drawable.ic_checkmark_white)
        resultIcon.visibility = View.VISIBLE
    }

    override fun showIncorrect() {
        radioButton.visibility = View.GONE
        optionSelectionLayout.setBackgroundResource(R.drawable.rounded_corners_solid_feedback_error)
        resultIcon.setBackgroundResource(R.drawable.ic_close_white)
        resultIcon.visibility = View.VISIBLE
    }

    override fun deselect() {
        optionSelectionLayout.isSelected = false
        radioButton.isChecked = false
    }

    override fun select() {
        optionSelectionLayout.isSelected = true
        radioButton.isChecked = true
    }

    /**
     * Resolves the color resource to a color int against the row's context before painting the
     * container.
     */
    private fun setAnswerBackground(mainBackgroundResID: Int) {
        @ColorInt val mainBackgroundColor = ContextColors.resolveColor(itemView.context, mainBackgroundResID)
        answerContainer.setBackgroundColor(mainBackgroundColor)
    }

    /**
     * Clears the tap handler that bind sets, and a later bind of the same holder sets it again.
     */
    override fun disable() {
        optionSelectionLayout.setOnClickListener(null)
        optionSelectionLayout.isClickable = false
    }

    private fun setRetryVisibility(visibility: Int) {
        retryText.visibility = visibility
        retryIcon.visibility = visibility
    }

    private fun loadImage(url: String?, imageLoader: ImageLoader) {
        imageLoaderExercise = ImageLoadRequest(itemView.context, itemView.resources, url, image, listener, imageLoader)
        imageLoaderExercise.load()
    }

    /**
     * Created together with the holder and reused by every load it starts. On success the retry
     * hint is hidden and the image can no longer be tapped. On error the hint appears, the
     * container gets the error color and a tap on the image calls load again on the current
     * request.
     */
    private val listener: ImageLoadRequest.ImageLoadingListener = object : ImageLoadRequest.ImageLoadingListener {
        override fun onSuccess() {
            setRetryVisibility(View.GONE)
            image.setOnClickListener(null)
            image.setClickable(false)
            image.setFocusable(false)
            setAnswerBackground(R.color.answer_option_background)
        }

        override fun onError(reason: String?) {
            setRetryVisibility(View.VISIBLE)
            setAnswerBackground(R.color.answer_option_error_background)
            image.setOnClickListener(View.OnClickListener { imageLoaderExercise.load() })
        }
    }

    companion object {
        /**
         * Inflates without attaching to the parent, so the list can attach the row itself.
         */
        fun create(parent: ViewGroup): ExerciseOptionViewHolder {
            return ExerciseOptionViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_exercise_option, parent, false)
            )
        }

        fun bind(
            viewHolder: ExerciseOptionViewHolder,
            answerOption: ExerciseAdapterData.AnswerOption,
            listener: ExerciseAdapter.OptionClickListener?,
            imageLoader: ImageLoader) {
            viewHolder.loadImage(answerOption.imageUrl, imageLoader)
            viewHolder.image.contentDescription = answerOption.altText
            // With a null listener the tap is still consumed, but nothing is reported.
            viewHolder.optionSelectionLayout.setOnClickListener{
                listener?.onOptionClick(answerOption.id)
            }
        }
    }
}
