package unnamed

/** Told the Premium purchase status whenever billing reports it (PremiumManager.observe). */
interface PremiumListener {
    fun handle(hasPremium: TriBool)
}
