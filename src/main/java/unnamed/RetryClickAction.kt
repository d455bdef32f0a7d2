package unnamed

/**
 * Implementation of a 'retry' [ClickAction] behavior.
 *
 */
class RetryClickAction(private val onReload: () -> Unit): ClickAction {

    /**
     * Every click calls onReload directly, with no guard against repeats.
     */
    override fun onClick() {
        onReload()
    }

}
