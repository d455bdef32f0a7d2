package unnamed

import com.talmeto.teachers.utils.forminput.FormInputValidationResult

/**
 * A Brazilian taxpayer number (CPF) as typed: eleven digits, dots and dash allowed, checked by its
 * two verification digits.
 */
data class Cpf(val value: String = "") {

    fun validate(): FormInputValidationResult {
        val digits = value.filter { it.isDigit() }.map { it - '0' }
        if (digits.size != 11) return FormInputValidationResult.NOT_PROPERLY_FILLED
        if (digits.distinct().size == 1) return FormInputValidationResult.INVALID
        fun checkDigit(count: Int): Int {
            val sum = (0 until count).sumOf { digits[it] * (count + 1 - it) }
            return (sum * 10 % 11) % 10
        }
        return if (checkDigit(9) == digits[9] && checkDigit(10) == digits[10]) FormInputValidationResult.VALID
        else FormInputValidationResult.INVALID
    }
}
