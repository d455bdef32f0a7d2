/*
 * Holds settings whose keys must be distinct: construction groups them by key() and throws
 * IllegalArgumentException on any repeated key. anyEnabled is computed once, and equality depends
 * only on the settings list.
 */
package unnamed

class UniqueSettings(vararg settings: Setting) {
    val settings: List<Setting> = ArrayList(settings.groupBy { it.key() }
        .flatMap {
            require(it.value.size == 1) { "\'${it.key}\' must be unique. Actual [ [${it.value.joinToString()}]" }
            it.value
        })


    val anyEnabled = this.settings.any { it.isEnabled() }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UniqueSettings) return false

        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        return settings.hashCode()
    }
}
