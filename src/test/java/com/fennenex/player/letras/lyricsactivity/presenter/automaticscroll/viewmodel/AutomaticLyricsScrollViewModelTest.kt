/*
 * Drives AutomaticLyricsScrollViewModel directly, with a PremiumChecker built over a fresh
 * PremiumRepository and no other setup. One test collects the first event the view model emits
 * after the auto-scroll button is clicked. The other moves the state from Scrolling to Idle
 * through the Scrolling state's stop callback, checking that the chosen speed survives the change.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.automaticscroll.viewmodel

import com.fennenex.player.letras.lyricsactivity.presenter.automaticscroll.event.AutoScrollOptionClickActionEvent
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.LyricsViewState
import unnamed.PremiumChecker
import unnamed.PremiumRepository

/** Automatic scroll: a user without the subscription gets the subscription page; scrolling keeps its speed and stops. */
@RunWith(RobolectricTestRunner::class)
class AutomaticLyricsScrollViewModelTest {

    @Test
    fun aFreeUserIsSentToTheSubscriptionPageInsteadOfScrolling() {
        val viewModel = AutomaticLyricsScrollViewModel(PremiumChecker(PremiumRepository()))
        var event: AutoScrollOptionClickActionEvent? = null
        // The collector is launched before the click, so it is already waiting when the event is
        // sent. Main.immediate starts it on the spot, and first() takes one event and ends.
        CoroutineScope(Dispatchers.Main.immediate).launch { event = viewModel.events.first() }

        viewModel.onAutoScrollButtonClicked(RuntimeEnvironment.getApplication())
        // Runs whatever the click queued on the main looper, so the collector has stored the event
        // by the assert.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AutoScrollOptionClickActionEvent.SHOW_PREMIUM_AND_SUBSCRIPTION_PAGE, event)
    }

    @Test
    fun scrollingKeepsTheChosenSpeedUntilItsStopCallbackRuns() {
        val viewModel = AutomaticLyricsScrollViewModel(PremiumChecker(PremiumRepository()))
        // The speed is set before entering Scrolling, so the new Scrolling state is built with
        // 0.8.
        viewModel.onSpeedChanged(0.8f)
        viewModel.setScrollingState()

        val scrolling = viewModel.state.value as LyricsViewState.Scrolling
        assertEquals(0.8f, scrolling.speed)
        // Calling the stop callback is what returns the state to Idle. The next asserts show that
        // Idle keeps the same 0.8 speed.
        scrolling.stopCallback.onStop()

        assertTrue(viewModel.state.value is LyricsViewState.Idle)
        assertEquals(0.8f, viewModel.state.value.speed)
    }
}
