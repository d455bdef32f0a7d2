package unnamed

/**
 * The genre the home feed is shown for: none (the whole site), one genre picked in the filter bar,
 * or the user's own genres ("my genres"), whose slugs travel joined by commas.
 */
sealed class GenreState {
    abstract val slug: String

    object None : GenreState() {
        override val slug = ""
    }

    data class Filter(val name: String, override val slug: String) : GenreState()

    data class Loaded(val slugs: List<String>) : GenreState() {
        override val slug: String get() = slugs.joinToString(",")
    }
}
