/*
 * Holds the card-payment form's fields as mutable state and hands each field check to a
 * CreditCardValidator, which receives the whole form rather than one value. Each validate method
 * returns that validator's FormInputValidationResult unchanged.
 */
package unnamed

import com.talmeto.teachers.teachers.payment.utils.Brand
import com.talmeto.teachers.utils.forminput.FormInputValidationResult

/**
 * Every field except address has an empty or UNKNOWN default, so address must always be supplied
 * when the form is created.
 */
data class CreditCardForm(
    var cpf: Cpf = Cpf(""),
    var number: String = "",
    var ownerName: String = "",
    var expirationDate: String = "",
    var cvv: String = "",
    var brand: Brand = Brand.UNKNOWN,
    var phone: String = "",
    var address: BrazilianAddress,
    var email: String = "",
) {
    /**
     * Each validate method builds a fresh default CreditCardValidator on every call unless the
     * caller passes one in.
     */
    fun validateCvv(validator: CreditCardValidator = CreditCardValidator()) : FormInputValidationResult {
        return validator.validateCvv(this)
    }

    fun validatePhone(validator: CreditCardValidator = CreditCardValidator()) : FormInputValidationResult {
        return validator.validatePhone(this)
    }

    fun validateEmail(validator: CreditCardValidator = CreditCardValidator()) : FormInputValidationResult {
        return validator.validateEmail(this)
    }

    /**
     * The validator's method names differ from this form's, for example validateExpiryDate here
     * and validateHolderName for the owner name.
     */
    fun validateExpirationDate(validator: CreditCardValidator = CreditCardValidator()) : FormInputValidationResult {
        return validator.validateExpiryDate(this)
    }

    fun validateNumber(validator: CreditCardValidator = CreditCardValidator()) : FormInputValidationResult {
        return validator.validateCardNumber(this)
    }

    fun validateOwnerName(validator: CreditCardValidator = CreditCardValidator()) : FormInputValidationResult {
        return validator.validateHolderName(this)
    }
}
