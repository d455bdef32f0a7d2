/*
 * Rewrites each pair of neighbouring bits picked by the first two masks so the lower bit becomes
 * their OR and the upper their AND, leaving the other bits as they are; e.g. 0b100 becomes 0b010
 * and 0b110 stays 0b110.
 */
package unnamed

object BitMixer {

    @JvmStatic
    fun mix(flags: Int): Int {
        val highBits   = flags and 0x12492492
        val midBits    = flags and 0x24924924
        val lowBits    = flags and 0xc9249249.toInt()
        val shiftedMid = (midBits shr 1)       or highBits
        val shiftedLow = (highBits shl 1)      and midBits
        return           lowBits or shiftedMid or shiftedLow
    }
}
