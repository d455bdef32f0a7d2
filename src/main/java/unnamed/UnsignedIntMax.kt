/*
 * Supplies the unsigned 32-bit maximum, packed once by toPackedValue, as maxValue.
 */
package unnamed

object UnsignedIntMax : UnsignedBase()
{
    private val MAX_VALUE = toPackedValue(0xFFFFFFFFL)
    override val maxValue: Long
        get() {
            return MAX_VALUE
        }

}
