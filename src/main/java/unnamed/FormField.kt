package unnamed

import android.widget.EditText
import androidx.lifecycle.LiveData
import com.talmeto.cosmosdesignsystem.customviews.CosmosTextInputLayout
import com.talmeto.teachers.utils.forminput.FormInputValidationResult

/** One required field of a form: its layout, its text field and its validation. */
class FormField(
    val layout: CosmosTextInputLayout,
    val editText: EditText,
    val validation: LiveData<FormInputValidationResult>
) {
    /** A touched field shows its error while its value is not valid; an untouched one shows none. */
    fun setTouched(touched: Boolean) {
        layout.setErrorEnabled(touched && validation.value?.isValid() != true)
    }
}
