package unnamed

import com.talmeto.teachers.teachers.payment.utils.Brand
import com.talmeto.teachers.utils.forminput.FormInputValidationResult.INVALID
import com.talmeto.teachers.utils.forminput.FormInputValidationResult.NOT_PROPERLY_FILLED
import com.talmeto.teachers.utils.forminput.FormInputValidationResult.VALID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card form's rules: the number by its brand's lengths and the Luhn check, the CVV, the expiry. */
@RunWith(RobolectricTestRunner::class)
class CreditCardFormTest {

    private fun card(number: String = "4111111111111111", brand: Brand = Brand.VISA, cvv: String = "123", expiry: String = "12/30") =
        CreditCardForm(number = number, brand = brand, cvv = cvv, expirationDate = expiry, address = BrazilianAddress())

    @Test
    fun numberCvvAndExpiryRules() {
        assertEquals(VALID, card().validateNumber())
        assertEquals(INVALID, card(number = "4111111111111112").validateNumber())
        assertEquals(NOT_PROPERLY_FILLED, card(number = "4111 1111").validateNumber())
        assertEquals(NOT_PROPERLY_FILLED, card(brand = Brand.AMEX).validateNumber())

        assertEquals(VALID, card().validateCvv())
        assertEquals(NOT_PROPERLY_FILLED, card(cvv = "").validateCvv())
        assertEquals(INVALID, card(cvv = "12a").validateCvv())

        assertEquals(VALID, card().validateExpirationDate())
        assertEquals(INVALID, card(expiry = "13/30").validateExpirationDate())
        assertEquals(INVALID, card(expiry = "01/20").validateExpirationDate())
    }
}
