/*
 * Renders an installment as text from its integer money amount.
 */
package unnamed

import kotlin.math.pow

fun Installment.format2(): String {
    // money 12345 with fractionDigits 2 gives "123.45".
    val value = ("%." + fractionDigits + "f").format(
        money.div(10f.pow(fractionDigits))
    )
    val simbol = "$currencyCode $value"
    return "${symbol}x $simbol"
}
