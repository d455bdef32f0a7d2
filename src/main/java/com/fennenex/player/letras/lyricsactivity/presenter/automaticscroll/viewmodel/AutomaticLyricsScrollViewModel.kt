/*
 * Holds the auto-scroll state of the lyrics screen as a StateFlow that is Idle or Scrolling with a
 * speed, and emits one-off click outcomes on a SharedFlow. Speed changes keep the current mode,
 * mode toggles keep the current speed, and each Scrolling state carries a StopCallback that drops
 * back to Idle. A click on the auto-scroll button asks PremiumChecker inside viewModelScope, then
 * emits START_AUTO_SCROLL or SHOW_PREMIUM_AND_SUBSCRIPTION_PAGE.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.automaticscroll.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.fennenex.player.letras.lyricsactivity.presenter.automaticscroll.event.AutoScrollOptionClickActionEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.LyricsViewState
import unnamed.PremiumChecker
import unnamed.StopCallback

class AutomaticLyricsScrollViewModel(
    private val isAutomaticScrollAvailableUseCase: PremiumChecker
) : BaseViewModel() {

    private val initialState: LyricsViewState.Idle = LyricsViewState.Idle(0.50f)

    private val mutableState = MutableStateFlow<LyricsViewState>(initialState)
    val state: StateFlow<LyricsViewState> = mutableState

    /**
     * Built with no replay and no buffer, so emit suspends until every current collector has taken
     * the event, and an event emitted while nothing collects is lost.
     */
    private val eventChannel: MutableSharedFlow<AutoScrollOptionClickActionEvent> = MutableSharedFlow()
    val events: SharedFlow<AutoScrollOptionClickActionEvent> = eventChannel.asSharedFlow()

    fun onSpeedChanged(newSpeed: Float) {
        // The mode stays as it is and only the speed is replaced; for example, Scrolling at 0.5
        // with newSpeed 0.8 becomes Scrolling at 0.8 with a fresh StopCallback.
        when (state.value) {
            is LyricsViewState.Scrolling -> setScrollingState(newSpeed)
            is LyricsViewState.Idle -> setIdleState(newSpeed)
        }
    }

    // Switches between scrolling and idle, keeping the current speed
    fun resetSpeed() {
        when (state.value) {
            is LyricsViewState.Scrolling -> setIdleState()
            is LyricsViewState.Idle -> setScrollingState()
        }
    }

    /**
     * Each call makes a new object. Its onStop keeps the speed, so a stop while scrolling at 0.8
     * leaves Idle(0.8).
     */
    fun createStopCallback() = object : StopCallback {
        override fun onStop() {
            setIdleState()
        }
    }

    fun onAutoScrollButtonClicked(context: Context) {
        viewModelScope.launch {
            val eventToEmit = if (isAutomaticScrollAvailableUseCase.isPremium(context)) AutoScrollOptionClickActionEvent.START_AUTO_SCROLL else AutoScrollOptionClickActionEvent.SHOW_PREMIUM_AND_SUBSCRIPTION_PAGE
            eventChannel.emit(eventToEmit)
        }
    }

    /**
     * The default speed is read from the current state at call time, which is how the toggles and
     * the stop callback keep the speed.
     */
    fun setScrollingState(speed: Float = mutableState.value.speed) {
        mutableState.value = LyricsViewState.Scrolling(speed, createStopCallback())
    }

    fun setIdleState(speed: Float = mutableState.value.speed) {
        mutableState.value = LyricsViewState.Idle(speed)
    }

    companion object
}
