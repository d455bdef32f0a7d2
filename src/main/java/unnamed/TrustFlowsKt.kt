package unnamed

/**
 * Combines the [TrustLevelSource] and [TrustLevelProvider] results for a single [trustLevel];
 * the [TrustLevelSource] result is the receiver of the combination.
 */
fun TrustSource.combineTrust(trustLevel: TrustLevel): TriBool =
    fromSourceTrust(trustLevel) coalesce fromProviderTrust(trustLevel)

/**
 * A receiver that is not a TrustLevelProvider, or returns null, ends up at defaultValue false.
 */
fun TrustSource.fromProviderTrust(trustLevel: TrustLevel): TriBool =
    (this as? TrustLevelProvider)
        ?.getForTrustLevel(trustLevel)
        .orUnknown()
        .toDefined(defaultValue = false)

/**
 * A receiver that is not a TrustLevelSource, or returns null, ends up at defaultValue false.
 */
fun TrustSource.fromSourceTrust(trustLevel: TrustLevel): TriBool =
    (this as? TrustLevelSource)
        ?.getForTrustLevel(trustLevel)
        .orUnknown()
        .toDefined(defaultValue = false)
