/*
 * Represents a star projection as an out-variant projection whose type is the nullable Any from
 * the given built-ins.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class StarProjectionImpl(kotlinBuiltIns: KotlinBuiltIns) :
    TypeProjectionBase() {

    override val isStarProjection: Boolean get() = true

    override val projectionKind: Variance get() = Variance.OUT_VARIANCE

    override val type: KotlinType = kotlinBuiltIns.nullableAnyType
    /**
     * Ignores the refiner and returns this same instance.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): RefinedType = this
}
