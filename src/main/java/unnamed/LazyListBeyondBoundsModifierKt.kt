/*
 * Builds a modifier that appends a LazyListBeyondBoundsLayout to the receiver. The
 * LazyListBeyondBoundsState is cached in the composer and rebuilt only when composer.Q(state)
 * returns true or nothing has been stored yet. The layout is likewise cached and rebuilt when any
 * of its five keys reports true.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.LayoutDirection

internal fun Modifier.lazyListBeyondBoundsModifier(
	state: ListScrollState,
	beyondBoundsInfo: IntervalSet,
	reverseLayout: Boolean,
	orientation: Orientation,
	composer: Composer,
	changed: Int
): Modifier {
	composer.x(-62057177)
	if (ComposerKt.O()) {
		ComposerKt.Z(-62057177, changed, -1,
				"androidx.compose.foundation.lazy.lazyListBeyondBoundsModifier (LazyListBeyondBoundsModifier.kt:32)")
	}
	val layoutDirection: LayoutDirection = composer.m(LocalLayoutDirection.j())
	composer.x(1157296644)
	val stateChanged = composer.Q(state)
	var obj = composer.y()
	// Composer.Empty means nothing is stored yet, so the first pass always creates the state.
	if (stateChanged || obj === Composer.Empty) {
		obj = LazyListBeyondBoundsState(state)
		composer.p(obj)
	}
	composer.P()
	val lazyListBeyondBoundsState = obj as LazyListBeyondBoundsState
	val keys = arrayOf(lazyListBeyondBoundsState, beyondBoundsInfo, reverseLayout, layoutDirection, orientation)
	composer.x(-568225417)
	var invalid = false
	// The Boolean or operator does not short-circuit, so composer.Q is called for every key even
	// after an earlier one has already returned true.
	for (i in 0 until 5) {
		invalid = invalid or composer.Q(keys[i])
	}
	var obj2 = composer.y()
	if (invalid || obj2 === Composer.Empty) {
		obj2 =
				LazyListBeyondBoundsLayout(lazyListBeyondBoundsState, beyondBoundsInfo, reverseLayout,
				layoutDirection, orientation)
		composer.p(obj2)
	}
	composer.P()
	// The cached layout is appended after any modifiers already on the receiver.
	var y = this.then(obj2 as Modifier)
	if (ComposerKt.O()) {
		ComposerKt.Y()
	}
	composer.P()
	return y
}
