/*
 * Checks that every code point, supplementary ones included, is a digit; empty input yields true.
 */
package unnamed

fun CharSequence.isDigitsOnly(): Boolean {
    var index = 0
    while (index < this.length) {
        val cp = Character.codePointAt(this, index)
        if (!Character.isDigit(cp)) {
            return false
        }
        index += Character.charCount(cp)
    }
    return true
}
