/*
 * Wraps a platform locale but compares, hashes and prints it only by its language tag, so two
 * instances made from the same tag are equal.
 */
package unnamed

internal class AppLocale internal constructor(
    val platformLocale: PlatformLocale,
) {
    constructor(languageTag: String) : this(PlatformLocales.get().forLanguageTag(languageTag))

    val languageTag: String
        get() = platformLocale.languageTag

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is AppLocale) {
            return false
        }
        if (this === other) {
            return true
        }
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    companion object {
        fun getDefault(): AppLocale {
            // Uses the first entry of the platform's locale list as the default.
            return PlatformLocales.get().all[0]
        }
    }
}
