/*
 * Holds three shared values: a size function, an expanded height and a spring.
 */
package unnamed

object AnimationDefaults {
  val sizeSpec: (p42.(Float) -> Float) =
    e(t(56))

  val expandedHeight: Float =
    t(125)

  val defaultSpring: kn9<Float> =
    kn9<Float>()
}
