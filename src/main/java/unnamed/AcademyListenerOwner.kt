package unnamed

/** The activity that hosts Academy screens: they register for the back press and ask for a content refresh. */
interface AcademyListenerOwner {
    fun addListener(listener: AcademyListener)
    fun removeListener(listener: AcademyListener)
    fun onContentRefreshRequested()
}
