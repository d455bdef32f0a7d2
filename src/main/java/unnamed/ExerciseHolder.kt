package unnamed

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The writing page's answer row: what is typed goes to the page's view model, the keyboard's done sends the answer,
 * and an empty answer sent shows an error under the field.
 */
class ExerciseHolder(private val inputLayout: TextInputLayout) : BaseExerciseViewHolder(inputLayout), OnSampleLoadListener {

    private val input: TextInputEditText = inputLayout.findViewById(R.id.answer_input)

    private var textWatcher: TextWatcher? = null

    fun showErrorMessage() {
        inputLayout.error = itemView.context.getString(R.string.write_answer_error)
    }

    fun clearError() {
        inputLayout.error = null
    }

    /** The answer sent, the field takes no more text. */
    override fun onSampleLoad() {
        input.isEnabled = false
    }

    companion object {
        const val VIEW_TYPE = 6
        const val ITEM_ID = -2L

        fun create(parent: ViewGroup) = ExerciseHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_exercise_input, parent, false) as TextInputLayout
        )

        fun bind(holder: ExerciseHolder, listener: ExerciseAdapter.Listener?) {
            holder.textWatcher?.let { holder.input.removeTextChangedListener(it) }
            holder.textWatcher = holder.input.doAfterTextChanged { listener?.onTextChanged(it?.toString().orEmpty()) }
            holder.input.setOnEditorActionListener { _, actionId, _ ->
                (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) listener?.onDone() }
            }
        }
    }
}
