/*
 * Supplies one fixed color value, computed once, to every caller.
 */
package unnamed

object DefaultColor : AppColor() {
    private val color: Long = n01.c(0xFF111111)

    override fun getColorValue(): Long {
        return color
    }
}
