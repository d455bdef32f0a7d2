/*
 * Validates address form fields one string at a time, turning each boolean check into a
 * FormInputValidationResult through toValidationResult. The address number needs one or more ASCII
 * digits, while street, district, city and state need at least one character.
 */
package unnamed

import com.talmeto.teachers.utils.forminput.FormInputValidationResult

class AddressValidator {

  fun validateCep(cep: String): FormInputValidationResult {
    // Every hyphen is removed first, so "12345-678" becomes "12345678", length 8, and goes on to
    // the digit test.
    val cepToValidate = cep.replace("-", "")

    if (!validCepLengths.contains(cepToValidate.length)) {
      return FormInputValidationResult.NOT_PROPERLY_FILLED
    }

    return cepToValidate.isDigitsOnly().toValidationResult()
  }

  fun validateStreet(street: String): FormInputValidationResult {
    return anyNonEmptyPattern.matches(street).toValidationResult()
  }

  fun validateAddressNumber(addressNumber: String): FormInputValidationResult {
    return digitsPattern.matches(addressNumber).toValidationResult()
  }

  fun validateDistrict(district: String): FormInputValidationResult {
    return anyNonEmptyPattern.matches(district).toValidationResult()
  }

  fun validateCity(city: String): FormInputValidationResult {
    return anyNonEmptyPattern.matches(city).toValidationResult()
  }

  fun validateState(state: String): FormInputValidationResult {
    return anyNonEmptyPattern.matches(state).toValidationResult()
  }

  companion object {
    private val anyNonEmptyPattern = ".+".toRegex()

    /**
     * Possible input lengths for the CEP field.
     */
    private val validCepLengths = listOf(8)

    private val digitsPattern = "[0-9]+".toRegex()
  }
}
