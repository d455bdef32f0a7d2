package unnamed

import com.talmeto.teachers.utils.forminput.FormInputValidationResult

/** A passed check is VALID, a failed one INVALID. */
fun Boolean.toValidationResult(): FormInputValidationResult =
    if (this) FormInputValidationResult.VALID else FormInputValidationResult.INVALID
