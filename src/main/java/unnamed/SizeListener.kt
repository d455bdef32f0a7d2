package unnamed

/**
 * Element that receives a size through [onSizeKnown].
 */
internal interface SizeListener : y76.b_2 {

    /**
     * The new size of the modified layout.
     */
    fun onSizeKnown(size: Long)
}
