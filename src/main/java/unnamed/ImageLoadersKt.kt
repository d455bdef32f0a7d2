package unnamed

import kotlinx.coroutines.runBlocking

/**
 * Execute this [ImageRequest] and block until a [ImageResult] is available.
 */
fun ImageLoader.executeBlocking(request: ImageRequest): ImageResult {
    // runBlocking holds the calling thread until execute returns.
    return runBlocking { this@executeBlocking.execute(request) }
}
