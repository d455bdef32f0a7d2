/*
 * Treats every position except INFLEXIBLE as flexible.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeComponentPosition

internal fun TypeComponentPosition.isFlexible(): Boolean =
    this != TypeComponentPosition.INFLEXIBLE
