/*
 * Three-way form check outcome; NOT_PROPERLY_FILLED counts as neither valid nor invalid.
 */
package com.talmeto.teachers.utils.forminput

enum class FormInputValidationResult {
    NOT_PROPERLY_FILLED,
    INVALID,
    VALID;

    fun isInvalid() = this == INVALID

    fun isValid() = this == VALID
}
