package unnamed

sealed class bm2 {
    abstract fun a(): jma

    // Each part keeps this state's own value and falls back to the one from [enter].
    fun b(enter: bm2): bm2 {
        val first = a().b() ?: enter.a().b()
        val second = a().d() ?: enter.a().d()
        val third = a().a() ?: enter.a().a()
        // The fourth part is read from both states but not carried over.
        a().c()
        enter.a().c()
        return cm2(jma(first, second, third, null))
    }

    /**
     * Equality and hash use only the value from a(), so instances of different subclasses holding
     * equal values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is bm2 && other.a() == a()
    }

    override fun hashCode(): Int {
        return a().hashCode()
    }
    companion object{
        @JvmField
        val b: bm2 = cm2(jma())
    }
}
