/*
 * Wraps another ab9 and forwards its queries to it. Subclasses supply getDelegate and
 * withDelegate. Refinement refines the wrapped value and rewraps it through withDelegate, so the
 * subclass's wrapper survives.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.checker.d

abstract class ContractTypeDelegate : ab9() {
    abstract fun getDelegate(): ab9

    abstract fun withDelegate(delegate: ab9): ContractTypeDelegate

    override fun O0(): List<bsa> = getDelegate().O0()

    override fun P0(): vqa = getDelegate().P0()

    override fun Q0(): era = getDelegate().Q0()

    override fun R0(): Boolean = getDelegate().R0()

    /**
     * V0 just calls S0, so both refine the same way.
     */
    override fun V0(kotlinTypeRefiner: d): axa = S0(kotlinTypeRefiner)

    override fun S0(kotlinTypeRefiner: d): ab9 {
        val refinedDelegate = kotlinTypeRefiner.h_3(getDelegate())
        return withDelegate(refinedDelegate as ab9)
    }

    override fun o(): c26 = getDelegate().o()
}
