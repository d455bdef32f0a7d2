/*
 * Composable helpers that tie animation states to an Animatable. Each call remembers one
 * AnimationState for its call site, pushes changed start or target values into it, and registers
 * it with the Animatable while it stays in composition. AnimationDisposable removes it again when
 * it leaves.
 */
package unnamed

@Composable
public fun Animatable.animateFloatState(
  initialValue: Float,
  targetValue: Float,
  animationSpec: AnimationSpec<Float>,
): State<Float> = animateValueState(
  initialValue, targetValue, Float.VectorConverter, animationSpec
)

@Composable
public fun <T, V : AnimationVector> Animatable.animateValueState(
  initialValue: T,
  targetValue: T,
  typeConverter: TwoWayConverter<T, V>,
  animationSpec: AnimationSpec<T>,
): State<T> {
  val animation = remember {
    AnimationState(initialValue, targetValue, typeConverter, animationSpec)
  }

  // SideEffect runs after every successful composition, so new arguments update the remembered
  // state instead of recreating it.
  SideEffect {
    if (initialValue != animation.initialValue || targetValue != animation.targetValue) {
      animation.updateValues(initialValue, targetValue, animationSpec)
    }
  }
  DisposableEffect(animation) {
    addAnimation(animation)

    AnimationDisposable(this@animateValueState, animation)
  }

  return animation
}

@Composable
public fun rememberAnimatable(): Animatable {
  val animatable = remember { Animatable() }

  // run is called on every composition of the caller, not only the first.
  animatable.run()

  return animatable
}
