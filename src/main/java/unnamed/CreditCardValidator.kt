/*
 * Checks the fields of a CreditCardForm one at a time, each method returning a
 * FormInputValidationResult for a single field. Wrong shape or length usually gives
 * NOT_PROPERLY_FILLED, while well-formed input that fails a content check gives INVALID.
 * validateCardNumber chains a digit check, a brand length check and then isValidLuhn. The class
 * holds no state, so the methods can be called in any order.
 */
package unnamed

import android.util.Patterns
import com.talmeto.teachers.utils.forminput.FormInputValidationResult
import java.util.Calendar

class CreditCardValidator {

    companion object {

        val ANY_TEXT_PATTERN = ".+".toRegex()
        val VALID_CARD_LENGTHS = listOf(3, 4)
        val PHONE_PATTERN = "[0-9]{10,11}".toRegex()
    }

    /**
     * Luhn checksum: the sum starts at the last digit, and every digit whose index has the same
     * parity as the length is doubled, which is every second digit leftward from the check digit.
     * For 16 digits, indices 0, 2, ..., 14 are doubled. An empty string or a non-digit character
     * throws instead of returning false.
     */
    fun isValidLuhn(purportedCreditCard: String): Boolean {
        val checkDigit = purportedCreditCard[purportedCreditCard.length - 1].toString().toInt()
        val parity = purportedCreditCard.length % 2

        val sum = (0..(purportedCreditCard.length - 2)).fold(checkDigit) { acc, index ->
            val digit1 = purportedCreditCard[index].toString().toInt()

            val weighted = if (index % 2 == parity) (2 * digit1) else digit1

            // Subtracting 9 is the same as adding the two digits of a doubled value: 7 doubles to
            // 14, and 1 + 4 = 5 = 14 - 9.
            val positiveNumber = if (weighted > 9) (weighted - 9) else weighted

            acc + positiveNumber
        }

        return sum % 10 == 0
    }

    fun validateCvv(creditCard: CreditCardForm): FormInputValidationResult {
        if (!VALID_CARD_LENGTHS.contains(creditCard.cvv.length)) {
            return FormInputValidationResult.NOT_PROPERLY_FILLED
        }

        return creditCard.cvv.isDigitsOnly().toValidationResult()
    }

    fun validateEmail(creditCard: CreditCardForm): FormInputValidationResult {
        if (creditCard.email.isEmpty()) {
            return FormInputValidationResult.NOT_PROPERLY_FILLED
        }

        return if (Patterns.EMAIL_ADDRESS.matcher(creditCard.email).matches())
            FormInputValidationResult.VALID else FormInputValidationResult.INVALID
    }

    fun validateExpiryDate(creditCard: CreditCardForm): FormInputValidationResult {
        // Expects MM/YY. Blank parts are dropped, so a trailing slash as in 07/ leaves one element
        // and fails the size check.
        val expiryDateElements = creditCard.expirationDate
            .split("/")
            .filter { it.isNotBlank() }

        if (expiryDateElements.size != 2) {
            return FormInputValidationResult.NOT_PROPERLY_FILLED
        }

        if (expiryDateElements.any { !it.isDigitsOnly() }) {
            return FormInputValidationResult.NOT_PROPERLY_FILLED
        }

        if (expiryDateElements[0].length != 2) {
            return FormInputValidationResult.NOT_PROPERLY_FILLED
        }

        if (expiryDateElements[1].length != 2) {
            return FormInputValidationResult.NOT_PROPERLY_FILLED
        }

        val (month, year) = expiryDateElements.map { it.toInt() }
            .let { (monthStr, yearStr) ->
                val month = monthStr
                // The two-digit year is read as 20YY, so 07/29 gives month 7 and year 2029.
                val year = yearStr + 2000

                month to year
            }

        if (month !in (1..12)) {
            return FormInputValidationResult.INVALID
        }

        val calendar = Calendar.getInstance()

        // Despite their names, cardExpYear and cardExpMonth hold today's year and month;
        // Calendar.MONTH counts from 0, hence the + 1.
        val cardExpYear = calendar.get(Calendar.YEAR)
        val cardExpMonth = calendar.get(Calendar.MONTH) + 1

        // Within the current year the card passes while the current month is not past its month,
        // so a card expiring this month is still accepted.
        return when {
            (cardExpYear > year) -> FormInputValidationResult.INVALID
            (cardExpYear < year) -> FormInputValidationResult.VALID
            else -> (cardExpMonth <= month).toValidationResult()
        }
    }

    fun validateCardNumber(creditCard: CreditCardForm): FormInputValidationResult {
        if (!creditCard.number.isDigitsOnly()) {
            return FormInputValidationResult.NOT_PROPERLY_FILLED
        }

        val cardNumberArray = creditCard.number.map { it -> Character.getNumericValue(it) }

        if (!creditCard.brand.numberLengths.contains(cardNumberArray.size)) {
            return FormInputValidationResult.NOT_PROPERLY_FILLED
        }

        return if (isValidLuhn(creditCard.number)) FormInputValidationResult.VALID
        else FormInputValidationResult.INVALID
    }

    fun validateHolderName(creditCard: CreditCardForm): FormInputValidationResult {
        return (ANY_TEXT_PATTERN.matches(creditCard.ownerName)).toValidationResult()
    }

    fun validatePhone(creditCard: CreditCardForm): FormInputValidationResult {
        // (11) 2345-6789 is reduced to 1123456789, which has ten digits and passes; an empty phone
        // gives INVALID, never NOT_PROPERLY_FILLED.
        val matching = PHONE_PATTERN.matches(
            creditCard.phone
                .replace("-", "")
                .replace("(", "")
                .replace(")", "")
                .replace(" ", "")
        )

        return if (matching) FormInputValidationResult.VALID else FormInputValidationResult.INVALID
    }
}
