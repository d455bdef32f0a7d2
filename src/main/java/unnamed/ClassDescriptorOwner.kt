/*
 * Extends c with one read-only property, sourceDescriptor, of type b_2.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.b_2
import kotlin.reflect.jvm.internal.impl.descriptors.c

interface ClassDescriptorOwner : c {
    val sourceDescriptor: b_2
}
