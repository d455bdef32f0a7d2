/*
 * Animation spec over vector type V that keeps a damping ratio and stiffness as public values and
 * answers each of its overridden methods by delegating to a single i5b built from the anims
 * argument.
 */
package unnamed

class SpringAnimationSpec<V : no>(
    val dampingRatio: Float,
    val stiffness: Float,
    anims: po
) : h5b<V> {
    /**
     * Builds anims by passing the visibility threshold together with the same dampingRatio and
     * stiffness into e5b.b.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: V): this(
        dampingRatio, stiffness, e5b.b(visibilityThreshold, dampingRatio, stiffness)
    )

    /**
     * Created once per spec; each override passes its arguments to it unchanged and returns its
     * result.
     */
    private val vectorizedSpring: i5b<V> = i5b<V>(anims)

    override fun a(): Boolean {
        return vectorizedSpring.a()
    }

    override fun b(initialValue: V, targetValue: V, initialVelocity: V): Long {
        return vectorizedSpring.b(initialValue, targetValue, initialVelocity)
    }

    override fun e(initialValue: V, targetValue: V, initialVelocity: V): V {
        return vectorizedSpring.e(initialValue, targetValue, initialVelocity)
    }

    override fun f(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        return vectorizedSpring.f(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun g(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        return vectorizedSpring.g(playTimeNanos, initialValue, targetValue, initialVelocity)
    }
}
