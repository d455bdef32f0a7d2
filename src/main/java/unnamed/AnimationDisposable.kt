/*
 * Removes an animation from its Animatable when the owning DisposableEffect leaves composition.
 */
package unnamed

class AnimationDisposable(
  private val animatable: Animatable,
  private val animation: Animatable.AnimationState<*, *>,
) : DisposableEffectResult {
  override fun dispose() {
    animatable.removeAnimation(animation)
  }
}
