/*
 * Holds one KEY instance, an anonymous a.a_2 object typed to DescriptorOwner.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.a

object DescriptorKeyHolder {
    val KEY: a.a_2<DescriptorOwner> = object : a.a_2<DescriptorOwner> {}
}
