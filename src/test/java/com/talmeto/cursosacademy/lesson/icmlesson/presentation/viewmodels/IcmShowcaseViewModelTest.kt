/*
 * Gets IcmShowcaseViewModel from a ViewModelProvider on a bare ComponentActivity, under a
 * non-subscriber CoursesScreens fixture, and runs one sequence against it. The first page holds 12
 * lessons and three filters, and loadMore brings the list to 14 and turns hasMore off. The rock
 * filter replaces the list with 5 lessons, and a tap on the first of those emits
 * NavigateToLessons.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.presentation.viewmodels

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.cursosacademy.dependencyinjection.CoursesViewModelFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.IcmShowcaseEvent
import unnamed.NavigationEvent2
import java.time.Duration

/**
 * The song-lessons showcase on the Academy stand-in: its categories and first page of 12 lessons,
 * the next page, a category narrowing the list, and a non-subscriber's tap on a lesson sent to
 * the offer (lessons) page.
 */
@RunWith(RobolectricTestRunner::class)
class IcmShowcaseViewModelTest {

    private val screens = CoursesScreens(subscriber = false)

    @After
    fun stop() = screens.stop()

    /**
     * Each round sleeps 20 ms of real time and advances the main looper by 20 ms. It gives up
     * silently after 60 s.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun showcasePagesFiltersAndSendsANonSubscriberToTheOffer() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = ViewModelProvider(host, CoursesViewModelFactory(host))[IcmShowcaseViewModel::class.java]
        // This waits on both the list and the filters, so neither check below runs against a
        // half-loaded model.
        waitUntil { model.lessons.size == 12 && model.filters.isNotEmpty() }
        assertEquals(listOf("All", "Pop", "Rock"), model.filters.map { it.name })
        assertEquals(true, model.hasMore.value)

        model.loadMore()
        waitUntil { model.lessons.size == 14 }
        assertEquals(14 to false, model.lessons.size to model.hasMore.value)

        // This takes the lowercase key, not the chip name checked above.
        model.onFilterSelected("rock")
        waitUntil { model.lessons.size == 5 }
        assertEquals(listOf("Open Heart", "Night Drive", "Broken Strings", "Wild Fire", "Loud Machines"), model.lessons.map { it.song })

        // The collector is launched before the click, and first() takes one event and then stops
        // collecting.
        var event: NavigationEvent2? = null
        model.viewModelScope.launch { event = model.navigationEvents.first() }
        // Index 0 is the first rock lesson. For this non-subscriber the tap goes to the offer
        // page, not to the lesson.
        model.onTriggerEvent(IcmShowcaseEvent.ItemClicked(0))
        waitUntil { event != null }
        assertEquals(NavigationEvent2.NavigateToLessons, event)
    }
}
