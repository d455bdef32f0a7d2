package unnamed

/**
 * Watches work specs and changes their state of receiving constraints changed.
 */
internal abstract class ConstraintController<T>(
    protected val tracker: ConstraintTracker<T>,
) : ConstraintListener<T> {
    /**
     * This stays null until the tracker first reports. notifyCallback treats null as constrained,
     * while isConstrained treats it as not constrained.
     */
    private var currentValue: T? = null
    private val matchingWorkSpecs: MutableList<WorkSpec> = mutableListOf()
    private val matchingWorkSpecIds: MutableList<String> = mutableListOf()
    private var callback: Callback? = null

    abstract fun matchesConstraint(workSpec: WorkSpec): Boolean

    abstract fun isValueConstrained(value: T): Boolean

    override fun onChanged(newValue: T) {
        currentValue = newValue
        notifyCallback(callback, newValue)
    }

    fun track(listener: Callback?) {
        // Passing the same listener again does nothing. A new listener is told the current state
        // right away.
        if (callback != listener) {
            callback = listener
            notifyCallback(callback, currentValue)
        }
    }

    fun isConstrained(workSpecId: String): Boolean {
        val value = currentValue
        return value != null &&
            isValueConstrained(value) &&
            matchingWorkSpecIds.contains(workSpecId)
    }

    /**
     * Refreshes the list of work spec ids that currently match the criteria of this controller.
     *
     * @param workSpecs List of [WorkSpec]s.
     */
    fun replaceData(workSpecs: Iterable<WorkSpec>) {
        matchingWorkSpecs.clear()
        matchingWorkSpecIds.clear()
        workSpecs.filterTo(matchingWorkSpecs) { matchesConstraint(it) }
        matchingWorkSpecs.map { it.id }.toCollection(matchingWorkSpecIds)
        // The tracker is listened to only while at least one spec matches this controller.
        if (matchingWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            tracker.addListener(this)
        }
        notifyCallback(callback, currentValue)
    }

    fun reset() {
        // The listener is removed only if something matched, which avoids removing it twice.
        if (matchingWorkSpecs.isNotEmpty()) {
            matchingWorkSpecs.clear()
            tracker.removeListener(this)
        }
    }

    private fun notifyCallback(
        callback: Callback?,
        value: T?,
    ) {
        // Nothing is reported while no spec matches or no callback is set.
        if (matchingWorkSpecs.isEmpty() || callback == null) return

        if (value == null || isValueConstrained(value)) {
            callback.onConstrained(matchingWorkSpecs)
        } else {
            callback.onUnconstrained(matchingWorkSpecs)
        }
    }

    /**
     * Callback for handling callbacks from [ConstraintController]
     */
    interface Callback {
        /**
         * Called when the given [matchingSpecs] are deemed constrained
         *
         * @param matchingSpecs [List] of [WorkSpec]s that have been constrained
         */
        fun onConstrained(matchingSpecs: List<WorkSpec>)

        /**
         * Called when the given [matchingSpecs] are no longer deemed constrained.
         *
         * @param matchingSpecs [List] of [WorkSpec]s that have been unconstrained
         */
        fun onUnconstrained(matchingSpecs: List<WorkSpec>)
    }
}
