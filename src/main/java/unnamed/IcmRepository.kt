package unnamed

/** The song lessons' categories. */
interface IcmRepository {
    suspend fun getCategories(): List<IcmCategoryFilter>
}

/** The song lessons, a page at a time: the page and whether another follows. */
interface IcmThumbsRepository {
    suspend fun getIcmThumbs(icmLabel: String?, amount: Int, offset: Int): Pair<List<IcmThumb>, Boolean>
}
