/*
 * Forwards animateDecay to a single call, passing the scope, start offset, a value built from zero
 * and the velocity, the stored decay spec and the step callback, and returns its result.
 */
package unnamed

class DecayAnimationRunner(
    private val decayAnimationSpec: tw1<Float>
) : kx<Float, ko> {
    override suspend fun animateDecay(
        scope: ms8,
        offset: Float,
        velocity: Float,
        onAnimationStep: yh3<Float, uva>
    ): co<Float, ko> {
        return cf9.a(
            scope,
            offset,
            io_2.b(0f, velocity),
            decayAnimationSpec,
            onAnimationStep
        )
    }
}
