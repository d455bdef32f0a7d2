/*
 * Builds IcmLessonViewModel through CoursesViewModelFactory under a subscriber CoursesScreens
 * fixture, loads lesson 11 and checks its song, artist, teacher, video URL, duration and zero
 * progress. It then posts 50% progress and polls IcmApi until the section reports 50. A second
 * model loaded for the same id must also read 50. Last, the slug pair must resolve to id 11.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.presentation.viewmodels

import android.os.Looper
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.cursosacademy.dependencyinjection.CoursesViewModelFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig
import unnamed.IcmApi
import java.time.Duration

/** A song lesson from the Academy stand-in: its song, teacher and video part, its progress stored, found by its slugs. */
@RunWith(RobolectricTestRunner::class)
class IcmLessonViewModelTest {

    private val screens = CoursesScreens(subscriber = true)

    @After
    fun stop() = screens.stop()

    /**
     * Polls done() for up to 60 s. Each round sleeps 20 ms of real time and advances the paused
     * main looper by 20 ms, so work posted to it runs. On timeout it returns quietly and leaves
     * the next assertion to fail.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Each call builds a new view model and returns it only once its state holds a lesson.
     */
    private fun lesson(id: Int) =
        CoursesViewModelFactory(RuntimeEnvironment.getApplication()).create(IcmLessonViewModel::class.java).apply {
            loadIcmLessonDataById(id)
            waitUntil { lessonStateFlow.value.lesson != null }
        }

    @Test
    fun aSongLessonOpensWithItsVideoAndKeepsItsProgress() {
        val model = lesson(11)
        val lesson = model.lessonStateFlow.value.lesson!!
        assertEquals("Song of Love" to "Band A", lesson.songName to lesson.artistName)
        assertEquals("Mary Jones", lesson.teacher!!.name)
        assertEquals("/videos/icm/11.m3u8", model.videoStateFlow.value.video!!.videoUrl)
        assertEquals(240_000L, lesson.video.videoDurationInMillis)
        assertEquals(0f, lesson.percentageWatched)

        model.postIcmLessonProgress(50f)
        val api = AppConfig.getInstance().retrofit().create(IcmApi::class.java)
        waitUntil { runBlocking { api.getIcmSection(11) }.body()!!.progress.percentage == 50f }
        assertEquals(50f, lesson(11).lessonStateFlow.value.lesson!!.percentageWatched)

        // The artist's slug comes first, then the song's.
        assertEquals(11, runBlocking { model.getIcmLessonIdBySlugs("band-a", "song-of-love") })
    }
}
