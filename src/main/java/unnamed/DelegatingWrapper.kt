/*
 * Subclass of s32 whose R0 returns true and whose b1 wraps the given ab9 in a new
 * DelegatingWrapper.
 */
package unnamed

class DelegatingWrapper(delegate: ab9): s32(delegate) {

    override fun R0() = true

    override fun b1(delegate: ab9)
        = DelegatingWrapper(delegate)

}
