/*
 * Holds a (y76, d71, Int) -> y76 factory; forwards inspectorInfo to yg4.
 */
package unnamed

open class a71(
    inspectorInfo: (xg4) -> Unit,
    val factory: (y76, d71, Int) -> y76
) : yg4(inspectorInfo), y76.b_2
