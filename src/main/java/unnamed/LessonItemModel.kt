package unnamed

/** A song lesson as a list shows it. */
data class LessonItemModel(
    val id: Int,
    val artistName: String,
    val songName: String,
    val genreName: String?,
    val watched: Boolean,
    val percentageWatched: Float,
    val categoryName: String,
    val thumb: String,
)
