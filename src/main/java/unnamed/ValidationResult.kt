/*
 * Holds optional Int codes for each form field's error or warning.
 */
package unnamed

data class ValidationResult(
    val nameError: Int? = null,
    val emailError: Int? = null,
    val passwordError: Int? = null,
    val repeatedPasswordError: Int? = null,
    val termsOfUseWarning: Int? = null,
    val blankFieldWarning: Int? = null
)
