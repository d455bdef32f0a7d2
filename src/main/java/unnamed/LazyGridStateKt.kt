/*
 * Remembers a grid scroll state restored through its Saver, so it survives recreation.
 */
package unnamed

@Composable
fun rememberLazyGridState(
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0
): LazyGridState {
    val listSaver = LazyGridState.Saver
    // The initial index and offset are used only when no saved state exists.
    return rememberSaveable(saver = listSaver) {
        LazyGridState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset)
    }
}
