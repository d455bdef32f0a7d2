/*
 * Maps each trust level to a TriBool. Only getPrimary and getSecondary need an implementation.
 */
package unnamed

/**
 * Provides a [TriBool] for each [TrustPolicy.TrustLevel]; only [getPrimary] and [getSecondary] must be implemented.
 */
public interface TrustLevelProvider : ValueProvider {
    /**
     * Provides the value for [trustLevel].
     */
    public fun getForTrustLevel(trustLevel: TrustPolicy.TrustLevel): TriBool {
        // Tertiary levels resolve from getPrimary and quaternary levels from getSecondary, unless
        // an implementation overrides them.
        return when (trustLevel) {
            TrustPolicy.TrustLevel.TertiaryOptions -> getTertiaryOptions()
            TrustPolicy.TrustLevel.Tertiary -> getTertiary()
            TrustPolicy.TrustLevel.QuaternaryOptions -> getQuaternaryOptions()
            TrustPolicy.TrustLevel.Quaternary -> getQuaternary()
        }
    }

    public fun getPrimary(): TriBool

    public fun getSecondary(): TriBool

    public fun getTertiary(): TriBool = getPrimary()

    /**
     * The options variants convert the base value with toDefined(false), so they always return
     * TriBool.Defined.
     */
    public fun getTertiaryOptions(): TriBool.Defined = getPrimary().toDefined(false)

    /**
     * By default returns the same value as getSecondary.
     */
    public fun getQuaternary(): TriBool = getSecondary()

    public fun getQuaternaryOptions(): TriBool.Defined = getSecondary().toDefined(false)
}
