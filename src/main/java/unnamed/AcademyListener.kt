package unnamed

/** An Academy screen inside the main screen: it gets the back press first and consumes it when it handles it. */
interface AcademyListener {
    fun onBackPressed(): Boolean
}
