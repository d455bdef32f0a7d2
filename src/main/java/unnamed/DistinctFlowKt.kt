/*
 * Wraps a flow so that it drops consecutive equivalent emissions. The wrap is skipped when the
 * flow is a StateFlow, or when it is already a DistinctFlowImpl with the same selector and
 * equivalence instances.
 */
package unnamed

public fun <T> SuspendFlow<T>.distinctUntilChanged(): SuspendFlow<T> =
    if (this is StateFlow<*>) this else distinctUntilChangedImpl(identitySelector, structuralEquality)

@Suppress("UNCHECKED_CAST")
public fun <T> SuspendFlow<T>.distinctUntilChangedWith(
    areEquivalent: (new: T, old: T) -> Boolean
): SuspendFlow<T> = distinctUntilChangedImpl(identitySelector, areEquivalent as (Any?, Any?) -> Boolean)

private fun <T> SuspendFlow<T>.distinctUntilChangedImpl(
    selector: (value: T) -> Any?,
    areEquivalent: (new: Any?, old: Any?) -> Boolean
): SuspendFlow<T> =
    if (this is DistinctFlowImpl<*> && this.keySelector === selector && this.areEquivalent === areEquivalent) {
        // Do not wrap Distinct flow impl into another Distinct flow
        this
    } else {
        DistinctFlowImpl(this, selector, areEquivalent)
    }

/**
 * These are single shared instances, so the identity checks in distinctUntilChangedImpl match.
 * Repeated distinctUntilChanged calls therefore return the same wrapper and do not nest.
 */
private val identitySelector = { it: Any? -> it }
private val structuralEquality = { a: Any?, b: Any? -> a == b }
