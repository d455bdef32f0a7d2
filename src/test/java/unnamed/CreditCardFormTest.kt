/*
 * Checks each validator's three outcomes: VALID, INVALID for input that is filled but wrong, and
 * NOT_PROPERLY_FILLED for input that is empty or too short. card() builds a form whose defaults
 * pass every check, so each assertion changes one field and sees that field's rule alone.
 */
package unnamed

import com.talmeto.teachers.teachers.payment.utils.Brand
import com.talmeto.teachers.utils.forminput.FormInputValidationResult.INVALID
import com.talmeto.teachers.utils.forminput.FormInputValidationResult.NOT_PROPERLY_FILLED
import com.talmeto.teachers.utils.forminput.FormInputValidationResult.VALID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card form's rules: the number by its brand's lengths and the Luhn check, the CVV, the expiry, the brand by the number, the payer's CPF and CEP. */
@RunWith(RobolectricTestRunner::class)
class CreditCardFormTest {

    /**
     * The defaults are a 16-digit Visa number that passes Luhn, a three-digit CVV and an expiry of
     * 12/30, and each check expects VALID for them.
     */
    private fun card(number: String = "4111111111111111", brand: Brand = Brand.VISA, cvv: String = "123", expiry: String = "12/30") =
        CreditCardForm(number = number, brand = brand, cvv = cvv, expirationDate = expiry, address = BrazilianAddress())

    @Test
    fun numberCvvAndExpiryRules() {
        assertEquals(VALID, card().validateNumber())
        // Changing the last digit keeps a length that fits Visa but breaks the Luhn sum, so the
        // result is INVALID rather than NOT_PROPERLY_FILLED.
        assertEquals(INVALID, card(number = "4111111111111112").validateNumber())
        assertEquals(NOT_PROPERLY_FILLED, card(number = "4111 1111").validateNumber())
        // The same 16 digits under Amex count as not properly filled, so length is judged by the
        // chosen brand and not by the number alone.
        assertEquals(NOT_PROPERLY_FILLED, card(brand = Brand.AMEX).validateNumber())

        assertEquals(VALID, card().validateCvv())
        assertEquals(NOT_PROPERLY_FILLED, card(cvv = "").validateCvv())
        // A full-length CVV containing a letter is INVALID, while an empty one is only not
        // properly filled.
        assertEquals(INVALID, card(cvv = "12a").validateCvv())

        assertEquals(VALID, card().validateExpirationDate())
        // Month 13 and an expiry already past are both INVALID, not unfilled.
        assertEquals(INVALID, card(expiry = "13/30").validateExpirationDate())
        assertEquals(INVALID, card(expiry = "01/20").validateExpirationDate())
    }

    @Test
    fun brandByNumberCpfAndCepRules() {
        assertEquals(Brand.VISA, Brand.fromNumber("4111111111111111"))
        assertEquals(Brand.MASTERCARD, Brand.fromNumber("5555555555554444"))
        // A number starting 2221 is also read as Mastercard, not only numbers starting with 5.
        assertEquals(Brand.MASTERCARD, Brand.fromNumber("2221000000000009"))
        assertEquals(Brand.AMEX, Brand.fromNumber("378282246310005"))
        assertEquals(Brand.ELO, Brand.fromNumber("6362970000457013"))
        assertEquals(Brand.HIPERCARD, Brand.fromNumber("6062825624254001"))
        assertEquals(Brand.DINERS, Brand.fromNumber("30569309025904"))
        // A leading 9 matches no brand.
        assertEquals(Brand.UNKNOWN, Brand.fromNumber("9111111111111111"))

        assertEquals(VALID, Cpf("529.982.247-25").validate())
        assertEquals(INVALID, Cpf("529.982.247-24").validate())
        // A CPF made of one repeated digit is refused as INVALID.
        assertEquals(INVALID, Cpf("111.111.111-11").validate())
        // Nine digits without the check pair are too short, which is not the same as wrong.
        assertEquals(NOT_PROPERLY_FILLED, Cpf("529.982.247").validate())

        assertEquals(VALID, BrazilianAddress(cep = "01310-100").validateCep())
        assertEquals(NOT_PROPERLY_FILLED, BrazilianAddress(cep = "01310-10").validateCep())
        // A letter in a full-length CEP is INVALID; a digit short is only not properly filled.
        assertEquals(INVALID, BrazilianAddress(cep = "0131a-100").validateCep())
    }
}
