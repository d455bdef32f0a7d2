/*
 * Decides whether a view holds sensitive input: a password, card number, person name, postal
 * address, phone number or email. It judges by the view's inputType, its transformation method or
 * its text. Every check first asks CrashShield whether it is flagged and returns false if so. Any
 * error thrown is passed to CrashShield.handleThrowable, and the check then returns false, so a
 * failure counts as not sensitive.
 */
package unnamed

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView

object SensitiveInputDetector {

    /**
     * Views that are not TextView, including null, return false. The checks run in the written
     * order and stop at the first true.
     */
    @JvmStatic
    fun isSensitiveInput(textView: View?): Boolean {
        // This entry point keys CrashShield on the class object, while the individual checks key
        // on the object instance.
        if (CrashShield.isObjectCrashing(SensitiveInputDetector::class.java)) return false
        try {
            return if (textView is TextView) {
                isPasswordInput(textView) ||
                    isCreditCardNumber(textView) ||
                    isPersonNameInput(textView) ||
                    isPostalAddressInput(textView) ||
                    isPhoneInput(textView) ||
                    isEmailInput(textView)
            } else {
                false
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, SensitiveInputDetector::class.java)
        }

        return false
    }

    // Luhn checksum over the text without whitespace
    fun isCreditCardNumber(textView: TextView): Boolean {
        if (CrashShield.isObjectCrashing(this)) return false
        try {
            // Whitespace is removed first, so "4111 1111 1111 1111" is checked as 16 digits.
            val text = TextViewUtils.getText(textView).replace("\\s".toRegex(), "")
            val len = text.length
            // Only 12 to 19 characters qualify, so empty text returns false here.
            if (len < 12 || len > 19) return false
            var sum = 0
            var digit = 0
            var addend = 0
            var timesTwo = false
            // Walks from the rightmost digit. Any non-digit rejects the whole text.
            for (i in len - 1 downTo 0) {
                val c = text[i]
                if (!Character.isDigit(c)) return false
                digit = CharUtils.decimalDigitValue(c)
                // Every second digit from the right is doubled, starting with the second-to-last.
                // The rightmost digit is never doubled.
                if (timesTwo) {
                    addend = digit * 2
                    // A doubled value above 9 has its digits summed. For example, 7 doubles to 14,
                    // and 14 % 10 + 1 gives 5.
                    if (addend > 9) addend = (addend % 10) + 1
                } else addend = digit
                sum += addend
                timesTwo = !timesTwo
            }

            // Passes only when the total is a multiple of 10.
            return (sum % 10 == 0)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }

        return false
    }

    fun isEmailInput(textView: TextView): Boolean {
        if (CrashShield.isObjectCrashing(this)) return false
        try {
            // Returns true only when inputType equals the email variation constant exactly.
            // Otherwise the text itself is checked.
            if (textView.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                return true
            }

            val text = TextViewUtils.getText(textView)
            // Empty or null text is not treated as an email. Otherwise the whole text must match
            // Patterns.EMAIL_ADDRESS.
            return !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, this)
            return false
        }
    }

    fun isPasswordInput(textView: TextView): Boolean {
        if (CrashShield.isObjectCrashing(this)) return false
        try {
            // An exact match on the password variation is enough. Otherwise the view's
            // transformation method decides.
            if (textView.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                return true
            }

            // Catches views that mask their text without declaring the password input type.
            return textView.transformationMethod is PasswordTransformationMethod
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }

        return false
    }

    /**
     * Uses only inputType. The text is not examined.
     */
    fun isPersonNameInput(textView: TextView): Boolean {
        if (CrashShield.isObjectCrashing(this)) return false
        try {
            if (textView.inputType ==
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            ) {
                return true
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }

        return false
    }

    /**
     * True only when inputType equals TYPE_CLASS_PHONE exactly.
     */
    fun isPhoneInput(textView: TextView): Boolean {
        if (CrashShield.isObjectCrashing(this)) return false
        try {
            if (textView.inputType ==
                InputType.TYPE_CLASS_PHONE
            ) {
                return true
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }

        return false
    }

    /**
     * True only when inputType equals the postal-address variation exactly.
     */
    fun isPostalAddressInput(textView: TextView): Boolean {
        if (CrashShield.isObjectCrashing(this)) return false
        try {
            if (textView.inputType ==
                InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
            ) {
                return true
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }

        return false
    }
}
