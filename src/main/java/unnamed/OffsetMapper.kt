/*
 * Maps Long offsets to main and cross fractions, and changes back.
 */
package unnamed

interface OffsetMapper {
    fun getFractionForOffset(offset: Long): Float
    fun getCrossFractionForOffset(offset: Long): Float
    fun getOffsetForChanges(mainChange: Float, crossChange: Float): Long
}
