/*
 * Wraps one image request so that invoking it runs the loader's executeChain on it.
 */
package unnamed

class ChainExecutionStep(
    private val imageLoader: RealImageLoader,
    private val request: ImageRequest
) {

    suspend operator fun invoke(): ImageResult {
        return imageLoader.executeChain(request)
    }
}
