/*
 * Validates the email, name and phone fields of a BoletoInfo. Each method reads one field and maps
 * it to a FormInputValidationResult.
 */
package unnamed

import android.util.Patterns

import com.talmeto.teachers.utils.forminput.FormInputValidationResult

class BoletoValidator {
    /**
     * An empty email is reported as not properly filled rather than invalid; otherwise Android's
     * email pattern decides between VALID and INVALID.
     */
    fun validateEmail(boletoInfo: BoletoInfo): FormInputValidationResult = with(boletoInfo.email) {
        when {
            isEmpty() -> FormInputValidationResult.NOT_PROPERLY_FILLED
            Patterns.EMAIL_ADDRESS.matcher(this).matches() ->
                FormInputValidationResult.VALID
            else -> FormInputValidationResult.INVALID
        }
    }

    /**
     * Only a non-empty name without line breaks matches, because matches needs the whole string
     * and . does not match a newline.
     */
    fun validateNonEmpty(boletoInfo: BoletoInfo) =
        nonEmptyPattern.matches(boletoInfo.name).toValidationResult()

    fun validatePhone(boletoInfo: BoletoInfo): FormInputValidationResult {
        // Strips dashes, parentheses and spaces, so "(11) 98765-4321" becomes "11987654321", 11
        // digits, which passes. A "+" or any letter is kept and makes the check fail.
        val processedInput = boletoInfo.phone
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")
            .replace(" ", "")

        return if (phonePattern.matches(processedInput)) {
            FormInputValidationResult.VALID
        } else {
            FormInputValidationResult.INVALID
        }
    }

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        val nonEmptyPattern = ".+".toRegex()

        @Suppress("MemberVisibilityCanBePrivate")
        val phonePattern = "[0-9]{10,11}".toRegex()
    }
}
