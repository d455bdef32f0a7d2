/*
 * A flag whose value is always true, keyed by createFlagKey().
 */
package unnamed

object EnabledFlag : FlagValue<Boolean> {
    override val key: FlagKey<Boolean> = createFlagKey()
    override val value: Boolean = true
}
