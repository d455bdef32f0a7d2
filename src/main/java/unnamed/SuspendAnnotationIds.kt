/*
 * Constant names for suspend: the FqName kotlin.suspend and a ClassId for suspend in the Kotlin
 * built-ins package.
 */
package unnamed

import org.jetbrains.kotlin.builtins.StandardNames
import org.jetbrains.kotlin.name.ClassId
import org.jetbrains.kotlin.name.FqName
import org.jetbrains.kotlin.name.Name

object SuspendAnnotationIds {
    val suspendPackage: FqName = FqName("kotlin.suspend")
    val suspendClassId: ClassId = ClassId(StandardNames.BUILT_INS_PACKAGE_FQ_NAME, Name.identifier("suspend"))
}
