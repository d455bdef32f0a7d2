package unnamed

// Shared sentinel value
val Uninitialized = Any()

/**
 * Return type Nothing lets it stand wherever any type is expected.
 */
fun throwUnsupported(): Nothing = throw UnsupportedOperationException()
