/*
 * Factory function object; each invoke call returns a newly constructed Config.
 */
package unnamed

object DefaultConfigFactory : () -> Config {
    override fun invoke(): Config {
        return Config()
    }
}
