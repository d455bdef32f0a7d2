/*
 * Exposes top-level state helpers, each of which forwards in one call to a holder object:
 * FlowStates, DerivedStates, SnapshotStates, ProducedStates or MutationPolicies. They add only
 * default arguments and type parameters.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The bound T : R lets a flow be collected into a State of a wider type. For example, a Flow<Int>
 * with initial null yields State<Int?>.
 */
@Composable
fun <T : R, R> Flow<T>.collectAsState(
  initial: R,
  context: CoroutineContext = EmptyCoroutineContext
): State<R> = FlowStates.collectAsState(this, initial, context)

/**
 * No initial value is passed, and the StateFlow itself is handed to the delegate.
 */
@Composable
fun <T> StateFlow<T>.collectAsState(
  context: CoroutineContext = EmptyCoroutineContext
): State<T> = FlowStates.collectAsState(this, context)

fun <T> derivedStateOf(calculation: () -> T): State<T> =
  DerivedStates.derivedStateOf(calculation)

fun <T> mutableStateListOf(): SnapshotStateList<T> =
  SnapshotStates.mutableStateListOf()

fun <K, V> mutableStateMapOf(): SnapshotStateMap<K, V> =
  SnapshotStates.mutableStateMapOf()

/**
 * The default policy comes from structuralEqualityPolicy in this file, so it too is obtained
 * through MutationPolicies.
 */
fun <T> mutableStateOf(
  value: T,
  policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()
): MutableState<T> = SnapshotStates.mutableStateOf(value, policy)

fun <T> neverEqualPolicy(): SnapshotMutationPolicy<T> =
  MutationPolicies.neverEqualPolicy()

/**
 * Returns Unit and does not pass back the R produced by block.
 */
fun <R> observeDerivedStateRecalculations(
  start: (State<*>) -> Unit,
  done: (State<*>) -> Unit,
  block: () -> R
) {
  DerivedStates.observeDerivedStateRecalculations(start, done, block)
}

/**
 * Takes exactly two keys, which are forwarded unchanged together with the producer.
 */
@Composable
fun <T> produceState(
  initialValue: T,
  key1: Any?,
  key2: Any?,
  producer: suspend ProduceStateScope<T>.() -> Unit
): State<T> = ProducedStates.produceState(initialValue, key1, key2, producer)

fun <T> referentialEqualityPolicy(): SnapshotMutationPolicy<T> =
  MutationPolicies.referentialEqualityPolicy()

@Composable
fun <T> rememberUpdatedState(newValue: T): State<T> =
  SnapshotStates.rememberUpdatedState(newValue)

fun <T> snapshotFlow(block: () -> T): Flow<T> =
  FlowStates.snapshotFlow(block)

fun <T> structuralEqualityPolicy(): SnapshotMutationPolicy<T> =
  MutationPolicies.structuralEqualityPolicy()
