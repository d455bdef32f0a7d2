/*
 * Checks sign-up form data and collects every error into one ValidationResult. No check stops the
 * others: each failing check copies the result with its own message. A blank or empty name, email,
 * password or repeated password also sets the shared fill-all-fields warning.
 */
package unnamed

import com.fennenex.loginccid.Backend.Validator

class SignUpValidator {
    fun validate(signUpData: SignUpData): ValidationResult {
        var result = ValidationResult()

        if (signUpData.name.isBlank()) {
            result = result.copy(nameError = AppStrings.nameRequired, blankFieldWarning = AppStrings.fillAllFields)
        }

        val emailPattern = Validator.getInstance()
            .getPattern(Validator.InputTypes.EMAIL)

        when {
            // A blank email is reported before the pattern check, so it never reaches the matcher.
            signUpData.email.isBlank() ->
                result = result.copy(
                    emailError = AppStrings.invalidEmail,
                    blankFieldWarning = AppStrings.fillAllFields
                )

            !emailPattern.matcher(signUpData.email).matches() ->
                result = result.copy(emailError = AppStrings.invalidEmail)
        }

        val passwordPattern = Validator.getInstance()
            .getPattern(Validator.InputTypes.PASSWORD)

        when {
            // Here isEmpty is used, unlike the name check, so a password of only spaces goes on to
            // the pattern check.
            signUpData.password.isEmpty() ->
                result = result.copy(
                    passwordError = AppStrings.passwordRequired,
                    blankFieldWarning = AppStrings.fillAllFields
                )

            !passwordPattern.matcher(signUpData.password).matches() ->
                result = result.copy(passwordError = AppStrings.invalidPassword)
        }

        when {
            signUpData.repeatedPassword.isEmpty() ->
                result = result.copy(
                    repeatedPasswordError = AppStrings.repeatPasswordRequired,
                    blankFieldWarning = AppStrings.fillAllFields
                )

            // The repeated password is compared with the raw password, so a mismatch is reported
            // even when the password itself failed the pattern.
            signUpData.repeatedPassword != signUpData.password ->
                result = result.copy(repeatedPasswordError = AppStrings.passwordsDoNotMatch)
        }

        if (!signUpData.termsOfUseAccepted) {
            result = result.copy(termsOfUseWarning = AppStrings.acceptTermsOfUse)
        }

        return result
    }
}
