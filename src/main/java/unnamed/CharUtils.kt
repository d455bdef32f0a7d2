package unnamed

object CharUtils : CharCase() {
    /**
     * Returns the value of the specified character interpreted as a decimal digit.
     *
     * @throws IllegalArgumentException if the character is not a decimal digit.
     */
    public fun decimalDigitValue(c: Char): Int {
        // A negative result means the char is not a decimal digit.
        val digit = digit(c, 10)
        require(digit >= 0) { "Char $c is not a decimal digit" }
        return digit
    }

    fun equalsChar(c: Char, other: Char, ignoreCase: Boolean): Boolean {
        if (c == other) return true
        if (!ignoreCase) return false

        val uc = c.uppercaseChar()
        val ouc = other.uppercaseChar()
        // Some characters differ in uppercase yet match in lowercase, so both forms are compared.
        return uc == ouc || uc.lowercaseChar() == ouc.lowercaseChar()
    }
}
