package unnamed

import java.lang.ref.SoftReference

/**
 * [ClassValue] implementation that computes values lazily on demand and caches them behind
 * soft references, so the garbage collector may clear them under memory pressure.
 */
class SoftClassValue<V>(@JvmField val compute: (type: Class<*>) -> V) : ClassValue<SoftReference<V>>() {
  /**
   * ClassValue caches this reference per class; once cleared, get() returns null and is not
   * recomputed.
   */
  public override fun computeValue(type: Class<*>): SoftReference<V> = SoftReference(compute(type))
}
