package unnamed

import android.widget.EditText
import androidx.lifecycle.LiveData
import com.google.android.material.textfield.TextInputLayout
import com.talmeto.teachers.utils.forminput.FormInputValidationResult

/** A form field with its validation: shows the error once the value is invalid, or when [showIfEmpty] and not filled. */
class InputFieldAndValidation(
    val inputLayout: TextInputLayout,
    val editText: EditText,
    val validationResult: LiveData<FormInputValidationResult>
) {
    fun updateErrorState(showIfEmpty: Boolean) {
        val result = validationResult.value ?: FormInputValidationResult.NOT_PROPERLY_FILLED
        val showError = result.isInvalid() || (showIfEmpty && !result.isValid())
        inputLayout.error = if (showError) inputLayout.context.getString(R.string.required_field_error) else null
    }
}
