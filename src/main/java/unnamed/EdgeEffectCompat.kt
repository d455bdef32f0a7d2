/*
 * Calls EdgeEffect members that newer platform versions add, and falls back to an older call or a
 * neutral value when the newer one throws. Catching Throwable also covers a missing-method error
 * on older runtimes.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.EdgeEffect

object EdgeEffectCompat {
    fun getDistance(edgeEffect: EdgeEffect): Float =
        try {
            edgeEffect.distance
        } catch (t: Throwable) {
            0.0f
        }

    fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
        try {
            edgeEffect.onPullDistance(deltaDistance, displacement)
        } catch (t: Throwable) {
            // The older onPull gives no consumed amount, so the fallback reports 0 consumed.
            edgeEffect.onPull(deltaDistance, displacement)
            0.0f
        }

    fun createEdgeEffect(context: Context, attrs: AttributeSet?): EdgeEffect =
        try {
            EdgeEffect(context, attrs)
        } catch (t: Throwable) {
            EdgeEffect(context)
        }
}
