/*
 * Calls the wrapped navigation callback with the same course index, for the loaded state.
 */
package unnamed

class LoadedItemIndexCallback(
    private val onNavigateAprendaCourseHomeRequested: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onNavigateAprendaCourseHomeRequested(index)
    }
}
