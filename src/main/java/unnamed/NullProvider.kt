package unnamed

/**
 * This always returns null, so callers must handle a missing Placeholder.
 */
fun provide(): Placeholder? {
    return null
}
