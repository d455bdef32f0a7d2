/*
 * Renders one answer choice in an exercise list and moves it between selected, deselected,
 * correct, incorrect and disabled looks. create inflates the row. The companion bind then fills
 * the text and sends taps on the option area to the listener as the option id. The overridden
 * state methods later change the same views, which were looked up once. showCorrect and
 * showIncorrect hide the radio button, swap drawables and pin the text's start to the result icon,
 * and disable removes the tap handler that bind set.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.talmeto.cosmosdesignsystem.customviews.radiobutton.CosmosRadioButton
import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData

class AnswerOptionViewHolder(itemView: View) : ExerciseViewHolder(itemView) {

    private val answerText: AppCompatTextView = itemView.findViewById(R.id.answer_option_text)
    private val optionSelection: ConstraintLayout = itemView.findViewById(R.id.option_selection)
    private val radioButton: CosmosRadioButton = itemView.findViewById(R.id.radio_button)
    private val resultIcon: AppCompatImageView = itemView.findViewById(R.id.result_icon)

    companion object {
        fun create(parent: ViewGroup): AnswerOptionViewHolder {
            // attachToRoot is false so that the RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_answer_option, parent, false)
            return AnswerOptionViewHolder(view)
        }

        // Called on each rebind, so the new click listener replaces the one set for the previously
        // shown option.
        fun bind(
            holder: AnswerOptionViewHolder,
            item: ExerciseAdapterData.AnswerOption,
            listener: ExerciseAdapter.OptionClickListener?
        ) {
            holder.answerText.text = item.content
            holder.optionSelection.setOnClickListener {
                onItemClick(listener, item, it)
            }
        }

        private fun onItemClick(
            listener: ExerciseAdapter.OptionClickListener?,
            item: ExerciseAdapterData.AnswerOption,
            view: View
        ) {
            // A null listener turns the tap into a no-op.
            listener?.onOptionClick(item.id)
        }
    }

    override fun showCorrect() {
        radioButton.visibility = View.GONE
        optionSelection.setBackgroundResource(R.drawable.bg_option_correct)
        resultIcon.setBackgroundResource(R.drawable.ic_result_correct)
        // clone copies optionSelection's current constraints, so only the text's start link
        // changes before applyTo writes them back.
        ConstraintSet().apply {
            clone(optionSelection)
            connect(answerText.id, ConstraintSet.START, resultIcon.id, ConstraintSet.END)
            applyTo(optionSelection)
        }
        resultIcon.visibility = View.VISIBLE
    }

    override fun showIncorrect() {
        radioButton.visibility = View.GONE
        optionSelection.setBackgroundResource(R.drawable.bg_option_wrong)
        resultIcon.setBackgroundResource(R.drawable.ic_result_wrong)
        // Same constraint change as showCorrect, with the wrong-answer drawables.
        ConstraintSet().apply {
            clone(optionSelection)
            connect(answerText.id, ConstraintSet.START, resultIcon.id, ConstraintSet.END)
            applyTo(optionSelection)
        }
        resultIcon.visibility = View.VISIBLE
    }

    /**
     * Only the selection flags change, and any result icon or constraint change from showCorrect
     * or showIncorrect stays.
     */
    override fun deselect() {
        optionSelection.isSelected = false
        radioButton.isChecked = false
    }


    override fun select() {
        optionSelection.isSelected = true
        radioButton.isChecked = true
    }

    override fun disable() {
        // The order matters: View.setOnClickListener makes the view clickable even when passed
        // null, so isClickable is cleared afterwards.
        optionSelection.setOnClickListener(null)
        optionSelection.isClickable = false
    }
}
