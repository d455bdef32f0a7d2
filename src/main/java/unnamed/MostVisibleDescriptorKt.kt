/*
 * Picks, from a collection of callable member descriptors, the one whose visibility ranks highest.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

internal fun <D : CallableMemberDescriptor> selectMostVisible(descriptors: Collection<D>): D {
    // Emptiness is not enforced here; an empty collection fails on the final non-null check.
    descriptors.isEmpty()

    var visibleDescriptor: D? = null

    for (descriptor in descriptors) {
        if (visibleDescriptor == null) {
            visibleDescriptor = descriptor
            continue
        }

        // A null comparison result counts as 0, so the current pick stays. A later descriptor
        // replaces it only when it is strictly more visible, which means ties keep the earlier
        // element.
        val compare = DescriptorVisibilities.compare(visibleDescriptor.getVisibility(), descriptor.getVisibility())?.toInt() ?: 0
        if (compare < 0) {
            visibleDescriptor = descriptor
        }
    }

    return visibleDescriptor!!
}
