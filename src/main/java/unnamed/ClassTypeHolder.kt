/*
 * Keeps one FqName for java.lang.Class, created on first access.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.FqName

object ClassTypeHolder {
    val classType = FqName("java.lang.Class")
}
