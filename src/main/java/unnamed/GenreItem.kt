package unnamed

/** A genre as the genre pickers show it: its slug, name, icon and colour. */
data class GenreItem(
    val slug: String,
    val label: String,
    val icon: String?,
    val primaryColor: Int
)
