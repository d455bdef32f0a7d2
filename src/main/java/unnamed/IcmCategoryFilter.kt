package unnamed

/** A song-lessons category to filter by: its slug (the filter's id) and its name. */
data class IcmCategoryFilter(val id: String?, val name: String)
