package unnamed

/** How many months a teacher contract binds the student to. */
data class ContractFidelity(val months: Int)
