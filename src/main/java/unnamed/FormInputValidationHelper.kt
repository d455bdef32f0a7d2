/*
 * Turns a boolean check into a validation result, but a failed check becomes NOT_PROPERLY_FILLED
 * rather than INVALID.
 */
package unnamed

import com.talmeto.teachers.utils.forminput.FormInputValidationResult

object FormInputValidationHelper {
    fun fromBoolean(isValid: Boolean) =
        if (isValid) FormInputValidationResult.VALID else FormInputValidationResult.NOT_PROPERLY_FILLED
}
