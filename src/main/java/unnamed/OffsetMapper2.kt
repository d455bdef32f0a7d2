package unnamed

/**
 * Maps an offset one way with mapForward and back with mapBackward.
 */
interface OffsetMapper2 {
    fun mapForward(offset: Int): Int

    fun mapBackward(offset: Int): Int

    companion object {
        // Mapping that returns every offset unchanged in both directions
        val Identity = object : OffsetMapper2 {
            override fun mapForward(offset: Int) = offset
            override fun mapBackward(offset: Int) = offset
        }
    }
}
