/*
 * Provides read-only views of mutable flows and turns a cold flow into a shared StateFlow.
 * configureSharing chooses the upstream flow, buffer capacity, overflow policy and context.
 * stateIn passes these, together with a MutableStateFlow, to launchSharing, whose job collects
 * upstream into the state according to the SharingStarted policy. stateIn then wraps the state and
 * the job in a ReadonlyStateFlow.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Wrapped with no job, so the result only hides the emit methods of the mutable flow.
 */
public fun <T> MutableSharedFlow<T>.asSharedFlow(): SharedFlow<T> = ReadonlySharedFlow(this, null)

/**
 * Represents this mutable state flow as a read-only state flow.
 */
public fun <T> MutableStateFlow<T>.asStateFlow(): StateFlow<T> = ReadonlyStateFlow(this, null)

public fun <T> Flow<T>.configureSharing(replay: Int): BufferedFlow<T> {
    // Buffer space left beyond the replay slots. If the default capacity is 64, replay 1 leaves
    // 63, and any replay at or above the default leaves 0.
    val capacity = replay.coerceAtLeast(Channel.CHANNEL_DEFAULT_CAPACITY) - replay
    if (this is ChannelFlow<T>) {
        // Fused channel operators such as buffer are dropped and their settings reused. If nothing
        // can be dropped, the flow falls through to the plain defaults at the end.
        val upstream = this.dropChannelOperators()
        if (upstream != null) {
            // Default-like capacities are remapped. With SUSPEND, rendezvous stays 0 and the
            // others get the spare capacity computed above. With a dropping policy, replay 0 needs
            // one buffer slot, and otherwise the replay slot is enough.
            val capacity0 = when (this.capacity) {
                // -3 is the optional channel capacity
                -3, Channel.BUFFERED, Channel.RENDEZVOUS -> when {
                    this.onBufferOverflow == BufferOverflow.SUSPEND -> {
                        if (this.capacity == Channel.RENDEZVOUS) 0 else capacity
                    }
                    replay == 0 -> 1
                    else -> 0
                }
                else -> this.capacity
            }
            return BufferedFlow(upstream, capacity0, this.onBufferOverflow, this.context)
        }
    }
    // Plain flows get the spare capacity, suspend emitters when the buffer is full and add no
    // context.
    return BufferedFlow(this, capacity, BufferOverflow.SUSPEND, EmptyCoroutineContext)
}

fun <T> CoroutineScope.launchSharing(
    context: CoroutineContext,
    flow: Flow<T>,
    shared: MutableSharedFlow<T>,
    started: SharingStarted,
    initialValue: T
): Job {
    // Eagerly starts dispatched. Every other policy starts undispatched, so its body runs in the
    // caller until the first suspension.
    return launch(context, start = when (started) {
        SharingStarted.Eagerly -> CoroutineStart.DEFAULT
        else -> CoroutineStart.UNDISPATCHED
    }) {
        when (started) {
            SharingStarted.Eagerly -> flow.collect(shared)
            SharingStarted.Lazily -> {
                shared.subscriptionCount.first { count -> count > 0 } // wait for the first subscriber
                flow.collect(shared)
            }
            else -> {
                // Commands are derived from the subscriber count. collectLatest cancels the
                // running collection whenever a new command arrives, and this is how STOP halts
                // upstream collection.
                started.command(shared.subscriptionCount)
                    .distinctUntilChanged() // only changes in command have effect
                    .collectLatest { command ->
                        when (command) {
                            SharingCommand.START -> flow.collect(shared)
                            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                                // NO_VALUE, compared by identity, marks that there is no initial
                                // value; in that case the replay cache is cleared, and otherwise
                                // the initial value is emitted again.
                                if (initialValue === NO_VALUE) {
                                    shared.resetReplayCache()
                                } else {
                                    shared.tryEmit(initialValue)
                                }
                            }
                            SharingCommand.STOP -> { /* do nothing */ }
                        }
                    }
            }
        }
    }
}

fun <T> Flow<T>.stateIn(scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> {
    // Replay 1 matches the single current value of a StateFlow.
    val config = configureSharing(1)
    val state = MutableStateFlow(initialValue)
    val job = scope.launchSharing(config.context, config.flow, state, started, initialValue)
    // The sharing job is kept inside the read-only wrapper along with the state.
    return ReadonlyStateFlow(state, job)
}
