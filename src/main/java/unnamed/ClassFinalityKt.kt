/*
 * Reports whether the receiver has final modality and is not an enum class.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality

fun FqNameEqualityChecker.isFinalClass(): Boolean = modality == Modality.FINAL && kind != ClassKind.ENUM_CLASS
