package unnamed

/** A song lesson as the showcase lists it. */
data class IcmThumb(
    val id: Int,
    val song: String,
    val artist: String,
    val category: String,
    val thumb: String,
    val description: String?,
    val progress: Float,
    val finished: Boolean,
)
