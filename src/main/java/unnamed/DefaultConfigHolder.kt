/*
 * Holds one shared DEFAULT_CONFIG, created by passing DefaultConfigFactory to x71.d.
 */
package unnamed

object DefaultConfigHolder {
    val DEFAULT_CONFIG: oo7<Config> =
        x71.d(DefaultConfigFactory)
}
