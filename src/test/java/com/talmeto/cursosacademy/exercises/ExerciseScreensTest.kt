package com.talmeto.cursosacademy.exercises

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridgeInitializer
import com.talmeto.cursosacademy.exercises.activities.ExerciseActivity
import com.talmeto.cursosacademy.exercises.customviews.ExerciseProgressbarLayout
import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData
import com.talmeto.videoplayer.youtube.YoutubePlayerJSInterfaceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer
import unnamed.BaseExerciseAdapter
import unnamed.R

/**
 * A subscriber opens a lesson's exercises: the round's pages show its choices and its writing exercise, the
 * Academy stand-in checks each answer (one choice right, one wrong, the written one right), the round ends with
 * its counts, the lesson's result page shows them and offers the round again, and the course's page counts the section's exercises. A second round holds the other kinds the pages handle:
 * picture options, a video snippet's cut, a recording to write down and an answer to speak.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ExerciseScreensTest {

    private val screens = CoursesScreens(subscriber = true)

    @After
    fun stop() = screens.stop()

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun Activity.shown(text: String) = views(window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /** Whether the page's list asks [statement] (shown in a web page, no text view) with all its rows laid out. */
    private fun Activity.asks(statement: String) = views(window.decorView).any { list -> list is RecyclerView && list.isShown &&
        (list.adapter as? BaseExerciseAdapter)?.let { (it.currentList.firstOrNull() as? ExerciseAdapterData.Question)?.statement == statement && list.childCount == it.itemCount } == true }

    private fun Activity.view(id: Int) = views(window.decorView).first { it.id == id && it.isShown }

    /** Waits for [text] on the round's page, gives the answer, sends it and reads the verdict's banner. */
    private fun answer(round: ExerciseActivity, text: String, give: () -> Unit): String {
        screens.waitFor(round) { round.shown(text) != null || round.asks(text) }
        give()
        round.view(R.id.answer_exercise_button).performClick()
        screens.waitFor(round) { views(round.window.decorView).any { it.id == R.id.exercise_answer_text && it.isShown } }
        return (round.view(R.id.exercise_answer_text) as TextView).text.toString()
    }

    @Test
    fun aLessonsRoundIsCheckedByTheServerAndItsResultPageCountsIt() {
        val lesson = screens.openLesson("English through songs", "Saying hello")
        screens.screenUntil(lesson, "Exercises")
        screens.tap(lesson, "Exercises", exact = true)
        screens.waitFor(lesson) { shadowOf(lesson).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(lesson).nextStartedActivityForResult
        assertEquals(2011, opened.intent.getIntExtra(ExerciseActivity.GROUP_ID, 0))

        val round = Robolectric.buildActivity(ExerciseActivity::class.java, opened.intent).setup().get()
        assertEquals("Correct!", answer(round, "Hello") {
            val hello = round.shown("Hello")!!.parent as View
            hello.performClick()
            // The chosen option shows its radio mark checked, not yet marked right or wrong.
            assertTrue(hello.findViewById<CompoundButton>(R.id.radio_button).run { isChecked && isShown && buttonDrawable != null })
            // Its mark reads on the row (white under Light).
            val radio = hello.findViewById<CompoundButton>(R.id.radio_button)
            val mark = CompoundButtonCompat.getButtonTintList(radio)!!.getColorForState(radio.drawableState, 0)
            assertTrue(ColorUtils.calculateContrast(mark, round.getColor(R.color.answer_option_background)) >= 3.0)
        })
        // The round's marks are a bar beside Leave, not drawn down behind the options.
        assertTrue(views(round.window.decorView).first { it is ExerciseProgressbarLayout }.bottom <= round.view(R.id.back_button).bottom)
        round.view(R.id.exercise_answer_next).performClick()
        assertEquals("Not quite", answer(round, "See you") { (round.shown("See you")!!.parent as View).performClick() })
        // The server's right answer (id 4, the first row) and the wrong choice are marked on their own rows.
        assertTrue(listOf("I am fine, thanks", "See you").all { (round.shown(it)!!.parent as View).findViewById<View>(R.id.result_icon).isShown })
        round.view(R.id.exercise_answer_next).performClick()
        screens.waitFor(round) { views(round.window.decorView).any { it is EditText && it.isShown } }
        assertEquals("Correct!", answer(round, "Write \"Bom dia\" in English") {
            (views(round.window.decorView).first { it is EditText } as EditText).setText("Good morning")
        })
        round.view(R.id.exercise_answer_next).performClick()
        screens.waitFor(round) { round.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(round).resultCode)
        val counts = shadowOf(round).resultIntent
        assertEquals(2, counts.getIntExtra("numberCorrect", -1))
        assertEquals(3, counts.getIntExtra("numberExercises", -1))

        shadowOf(lesson).receiveResult(opened.intent, Activity.RESULT_OK, counts)
        screens.waitFor(lesson) { lesson.shown("You got 2 of 3 right.") != null }
        assertTrue(lesson.shown("You got 2 of 3 right.") != null)
        // "Do the exercises again" opens the same round once more.
        lesson.shown("Do the exercises again")!!.up(R.id.secondary_button).performClick()
        assertEquals(2011, shadowOf(lesson).nextStartedActivityForResult.intent.getIntExtra(ExerciseActivity.GROUP_ID, 0))

        // The course's page counts the section's three exercises, two of them right.
        lesson.view(R.id.button_course_home).performClick()
        val course = screens.screenUntil(lesson, "exercises right")
        assertTrue(course.toString(), "1 lesson, 1 watched · 2 of 3 exercises right" in course)
    }

    @Test
    fun leavingARoundMidwayAsksFirstAndOnlyLeaveEndsIt() {
        CoursesContainerAppBridgeInitializer().create(RuntimeEnvironment.getApplication())
        val round = Robolectric.buildActivity(ExerciseActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ExerciseActivity::class.java)
            .putExtra(ExerciseActivity.GROUP_ID, 2011)).setup().get()
        assertEquals("Correct!", answer(round, "Hello") { (round.shown("Hello")!!.parent as View).performClick() })
        // The leave dialog's buttons: the dialog's own (ExerciseActivity) "positive" keeps the round, its "negative" ends it.
        fun pressInLeaveDialog(label: String) {
            round.view(R.id.back_button).performClick()
            screens.waitFor(round) { (round.supportFragmentManager.findFragmentByTag("exit_exercises") as? DialogFragment)?.dialog?.isShowing == true }
            val dialog = (round.supportFragmentManager.findFragmentByTag("exit_exercises") as DialogFragment).dialog!!
            assertTrue(round.shown("Stop in the middle of the exercises?") == null && views(dialog.window!!.decorView).any { it is TextView && it.text == "Stop in the middle of the exercises?" })
            views(dialog.window!!.decorView).first { it is TextView && it.isShown && it.text.toString() == label }.performClick()
            screens.waitFor(round) { round.supportFragmentManager.findFragmentByTag("exit_exercises") == null }
        }
        pressInLeaveDialog("Keep practising")
        assertTrue(!round.isFinishing)
        pressInLeaveDialog("Leave")
        assertTrue(round.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(round).resultCode)
    }

    private fun readsLightOnDark(text: View, under: View) =
        ColorUtils.calculateLuminance((text as TextView).currentTextColor) > 0.5 && ColorUtils.calculateLuminance((under.background as ColorDrawable).color) < 0.1

    /** The enclosing view of this one with [id]. */
    private fun View.up(id: Int): View = if (this.id == id) this else (parent as View).up(id)

    @Test
    @Config(qualifiers = "+night")
    fun aRoundOfPicturesVideoSoundAndSpeakingPlaysListensAndChecksEachKind() {
        CoursesContainerAppBridgeInitializer().create(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val round = Robolectric.buildActivity(ExerciseActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ExerciseActivity::class.java)
            .putExtra(ExerciseActivity.GROUP_ID, 2012).putExtra(ExerciseActivity.COURSE_LANGUAGE, "en")).setup().get()

        // Pictures: the options are the stand-in's images, told apart by their descriptions.
        screens.waitFor(round) { views(round.window.decorView).any { it.contentDescription == "An orange cat" && it.isShown } }
        val cat = views(round.window.decorView).first { it.contentDescription == "An orange cat" }.up(R.id.option_selection)
        assertEquals("Correct!", answer(round, "Which one is a cat?") { cat.performClick() })
        assertTrue(cat.findViewById<View>(R.id.result_icon).isShown)
        round.view(R.id.exercise_answer_next).performClick()

        // Video: the YouTube page, once ready, loads the snippet; it plays inside the cut and pauses past its end.
        screens.waitFor(round) { round.asks("Watch: what does she say first?") }
        val player = views(round.window.decorView).first { it.tag == "YoutubePlayer" } as WebView
        val page = shadowOf(player).getJavascriptInterface("JSInterface") as YoutubePlayerJSInterfaceImpl
        fun sent(command: String): String {
            screens.waitFor(round) { shadowOf(player).lastLoadedUrl == command }
            return shadowOf(player).lastLoadedUrl
        }
        page.onPlayerReady()
        assertEquals("javascript: loadVideo('hello-video', true)", sent("javascript: loadVideo('hello-video', true)"))
        page.onCurrentTimeChanged(12f)
        screens.waitFor(round) { views(round.window.decorView).any { it.id == R.id.seek_bar && it.isShown } }
        assertEquals(20, (round.view(R.id.seek_bar) as SeekBar).progress)
        assertEquals("Play or pause", round.view(R.id.play_pause_btn).contentDescription)
        assertEquals("Repeat", round.view(R.id.repeat_btn).contentDescription)
        page.onCurrentTimeChanged(21f)
        assertEquals("javascript: pause()", sent("javascript: pause()"))
        assertEquals("Not quite", answer(round, "Good night") {
            // Under Dark the answer reads light on a dark row.
            assertTrue(round.shown("Good night")!!.run { readsLightOnDark(this, parent as View) })
            (round.shown("Good night")!!.parent as View).performClick()
        })
        // The verdict's banner too, and the chosen row now marked wrong.
        assertTrue(readsLightOnDark(round.view(R.id.exercise_answer_text), round.view(R.id.exercise_answer_container)))
        assertTrue(round.shown("Good night")!!.run { readsLightOnDark(this, parent as View) })
        // The right row's mark and the wrong one's read on their dark rows.
        for (option in listOf("Good morning", "Good night")) {
            val row = round.shown(option)!!.parent as View
            val mark = (row.findViewById<View>(R.id.result_icon).background as BitmapDrawable).bitmap.run { getPixel(width / 2, height / 2) }
            assertTrue(option, ColorUtils.calculateContrast(mark, (row.background as ColorDrawable).color) >= 3.0)
        }
        round.view(R.id.exercise_answer_next).performClick()

        // Sound: its row shows the stand-in's recording with its play button, then the written answer is checked.
        screens.waitFor(round) { views(round.window.decorView).any { it.id == R.id.ic_play_pause && it.isShown } }
        assertEquals("Play or pause", round.view(R.id.ic_play_pause).contentDescription)
        assertEquals("Correct!", answer(round, "Write the word you hear") {
            (views(round.window.decorView).first { it is EditText } as EditText).setText("Hello")
        })
        round.view(R.id.exercise_answer_next).performClick()

        // Speaking: the page listens at once (the microphone allowed) and sends what the recogniser heard.
        assertEquals("Correct!", answer(round, "Say \"Boa noite\" in English") {
            // Before the recogniser answers, the speak button reads its word.
            assertEquals("Speak", (round.view(R.id.speak_button) as TextView).text.toString())
            val heard = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
            assertEquals("en", shadowOf(heard).lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
            shadowOf(heard).triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("Good night")) })
        })
        round.view(R.id.exercise_answer_next).performClick()
        screens.waitFor(round) { round.isFinishing }
        assertEquals(3, shadowOf(round).resultIntent.getIntExtra("numberCorrect", -1))
        assertEquals(4, shadowOf(round).resultIntent.getIntExtra("numberExercises", -1))
    }
}
