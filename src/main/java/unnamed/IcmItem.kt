package unnamed

/** A song lesson of the Academy home. */
data class IcmItem(
    val id: Int,
    val songName: String,
    val artistName: String,
    val category: String,
    val description: String,
    val urlImage: String,
    val isFavorite: Boolean,
    val progress: Int
)
