/*
 * Holds the JSR-305 report levels: a global level, an optional migration level and per-annotation
 * overrides. The d array renders them as strings, and e marks the case where every level is
 * ignored. Equality and hashing use only the three constructor values.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel

class Jsr305Settings(
    val globalLevel: ReportLevel,
    val migrationLevel: ReportLevel? = null,
    val userDefinedLevelForSpecificAnnotation: Map<ud3, ReportLevel> = emptyMap()
) {
    private val d: Lazy<Array<String>> = lazy {
        arrayListOf<String>().apply {
            add(globalLevel.description)
            migrationLevel?.let { add("under-migration" + ":" + it.description) }
            userDefinedLevelForSpecificAnnotation.entries.forEach { entry ->
                add("@" + entry.key + ":" + entry.value.description)
            }
        }.toTypedArray<String>()
    }

    /**
     * A null migrationLevel is not IGNORE, so e is true only when the migration level is set to
     * IGNORE explicitly.
     */
    val e: Boolean =
        globalLevel == ReportLevel.IGNORE &&
                migrationLevel == ReportLevel.IGNORE &&
                userDefinedLevelForSpecificAnnotation.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Jsr305Settings) return false
        if (globalLevel != other.globalLevel) return false
        if (migrationLevel != other.migrationLevel) return false
        if (userDefinedLevelForSpecificAnnotation != other.userDefinedLevelForSpecificAnnotation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = globalLevel.hashCode()
        result = 31 * result + (migrationLevel?.hashCode() ?: 0)
        result = 31 * result + userDefinedLevelForSpecificAnnotation.hashCode()
        return result
    }

    override fun toString(): String {
        return "Jsr305Settings(globalLevel=$globalLevel, migrationLevel=$migrationLevel, userDefinedLevelForSpecificAnnotation=$userDefinedLevelForSpecificAnnotation)"
    }
}
