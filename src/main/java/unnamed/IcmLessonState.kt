package unnamed

/** The song lesson page: how far it got, and the lesson once loaded. */
data class IcmLessonState(
    val pageState: PageError = PageError.None,
    val lesson: IcmLessonModel? = null,
)
