package unnamed

/**
 * Packs two float scale values into one 64 bit value
 *
 * @param scaleX float value of scale on horizontal axis.
 * @param scaleY float value of scale on vertical axis.
 */
inline fun packScale(scaleX: Float, scaleY: Float): Long =
    PackedScale.pack(
        (scaleX.toBits().toLong() shl 32) or
            (scaleY.toBits().toLong() and 0xFFFFFFFFL)
    )

/**
 * Multiplies a packed size by a packed scale factor
 */
fun Long.multiplyPacked(scaleFactor: Long): Long {
    // Each axis scales separately: a 10x20 size with scale (2, 0.5) gives 20x10.
    return Sizes.of(
        PackedSize.width(this) * PackedScale.scaleX(scaleFactor),
        PackedSize.height(this) * PackedScale.scaleY(scaleFactor)
    )
}
