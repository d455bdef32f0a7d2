package unnamed

/** Told by a library page's fragment when its content is on screen. */
class DataDisplayListener(private val onShowContent: () -> Unit) {
    fun onDataDisplayed() = onShowContent()
}
