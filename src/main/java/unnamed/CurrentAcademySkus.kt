package unnamed

/** The store products of the Academy plans now on sale, and the reference (full-price) ones. */
data class CurrentAcademySkus(
    val monthlySku: String,
    val halfYearlySku: String,
    val yearlySku: String,
    val referenceMonthlySku: String?,
    val referenceHalfYearlySku: String?,
    val referenceYearlySku: String?
)
