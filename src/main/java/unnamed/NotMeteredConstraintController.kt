/*
 * Marks work needing an unmetered network as constrained whenever the tracked value is false.
 */
package unnamed

class NotMeteredConstraintController(tracker: ConstraintTracker<Boolean>) : ConstraintController<Boolean>(tracker) {
    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresNotMetered()
    }

    override fun isValueConstrained(value: Boolean): Boolean {
        return !value
    }
}
