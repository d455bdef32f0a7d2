package unnamed

/** A screen that hands the back press to its pages (a [BackPressHandler] each) before handling it. */
interface BackPressDispatcher {
    fun addBackPressHandler(handler: BackPressHandler)

    fun removeBackPressHandler(handler: BackPressHandler)
}
