/*
 * Collects a name, Brazilian address, CPF, email and phone, and passes itself to a BoletoValidator
 * for each check.
 */
package unnamed

import com.talmeto.teachers.utils.forminput.FormInputValidationResult

data class BoletoInfo(
        var name: String = "",
        val address: BrazilianAddress = BrazilianAddress(),
        var cpf: Cpf = Cpf(),
        var email: String = "",
        var phone: String = ""
) {

    /**
     * Each validate method builds a new BoletoValidator unless the caller passes one in.
     */
    fun validateWithFirst(validator: BoletoValidator = BoletoValidator()): FormInputValidationResult =
            validator.validateEmail(this)

    fun validateWithSecond(validator: BoletoValidator = BoletoValidator()): FormInputValidationResult =
            validator.validateNonEmpty(this)

    fun validatePhone(validator: BoletoValidator = BoletoValidator()): FormInputValidationResult =
            validator.validatePhone(this)

}
