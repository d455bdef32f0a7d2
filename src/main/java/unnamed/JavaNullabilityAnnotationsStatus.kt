/*
 * Describes a report level before a version and after it; the after level defaults to the before
 * level, so DEFAULT is STRICT both times.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel

data class JavaNullabilityAnnotationsStatus(
    val reportLevelBefore: ReportLevel,
    val sinceVersion: SinceVersion? = SinceVersion(1, 0),
    val reportLevelAfter: ReportLevel = reportLevelBefore
) {
    companion object {
        val DEFAULT = JavaNullabilityAnnotationsStatus(
            reportLevelBefore = ReportLevel.STRICT
        )
    }
}
