/*
 * A shared function object that does nothing when invoked; TextWithLink uses it as the default
 * onTextClick.
 */
package unnamed

internal object NoOpAction : () -> Unit {

    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {
        // Performing no action
    }
}
