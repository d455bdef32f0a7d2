package unnamed

/**
 * A chip of the genre filter: the label it shows and the genre it stands for (its dns or slug; null
 * for the chips that are no genre: all genres, my genres, more genres).
 */
abstract class FilterItem<T>(open var label: T?) {
    abstract val name: String?
    abstract val dns: String?

    val slug: String?
        get() = dns
}

/** The genre filters as GenreFilterManager keeps them. */
typealias Filter<T> = FilterItem<T>
