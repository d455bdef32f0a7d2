package unnamed

/**
 * Resolves the anchor of this [RequestParams] through the [ResolutionAnchorProvider] stored
 * under [resolutionAnchorKey], or returns null if none is set.
 */
fun RequestParams.resolveAnchor(): RequestParams? {
    // Returns null when no provider is stored under the key. Otherwise the provider receives this
    // RequestParams.
    return get(resolutionAnchorKey)?.getResolutionAnchor(this)
}

/**
 * [TypedName] under which a [ResolutionAnchorProvider] is stored.
 *
 * @see [resolveAnchor]
 */
val resolutionAnchorKey: TypedName<ResolutionAnchorProvider> = TypedName("ResolutionAnchorProvider")
