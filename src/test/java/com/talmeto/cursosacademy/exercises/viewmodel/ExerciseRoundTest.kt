package com.talmeto.cursosacademy.exercises.viewmodel

import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.cursosacademy.dependencyinjection.CoursesViewModelFactory
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseViewModel.AnswerState
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import com.talmeto.teachers.teachers.AcademyStandIn
import unnamed.AppConfig
import unnamed.SingleEvent
import java.net.URL
import java.time.Duration
import kotlin.concurrent.thread

/**
 * An exercise round against the Academy stand-in, each step as the exercise screens take it: one
 * choice right, one wrong, one written answer right; the stand-in gives the verdicts and keeps the
 * round's score, and the result counts 2 right of 3.
 */
@RunWith(RobolectricTestRunner::class)
class ExerciseRoundTest {

    private val screens = CoursesScreens(subscriber = true)
    private val factory = CoursesViewModelFactory(RuntimeEnvironment.getApplication())
    private val parent = factory.create(ExerciseParentViewModel::class.java)

    @After
    fun stop() = screens.stop()

    private fun <T> waitFor(data: LiveData<T>, done: (T?) -> Boolean = { it != null }): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done(data.value) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return data.value!!
    }

    /** Opens the exercise the round shows now, answers it and tells the round the verdict. */
    private fun answer(navigation: LiveData<SingleEvent<ExerciseParentViewModel.ExerciseFragmentArgs>>, give: ExerciseViewModel.() -> Unit,
                       check: suspend ExerciseViewModel.(Int) -> Unit): Pair<AnswerState, String> {
        val args = waitFor(navigation).getContentIfNotHandled()!!
        val exercise = factory.create(ExerciseViewModel::class.java)
        exercise.viewModelScope.launch { exercise.loadExercise(args.exerciseId, args.group) }
        waitFor(exercise.getExerciseLiveData())
        exercise.give()
        exercise.viewModelScope.launch { exercise.check(args.exerciseId) }
        val verdict = waitFor(exercise.getAnswerStateLiveData())
        if (verdict == AnswerState.CORRECT) parent.onExerciseAnswered(args.exerciseId) else parent.recordCompletedIndex(args.exerciseId)
        return verdict to exercise.getFeedbackLiveData().value!!
    }

    @Test
    fun aRoundIsCheckedAndScoredByTheServer() {
        parent.viewModelScope.launch { parent.loadGroup(2011) }
        assertEquals(ExerciseParentViewModel.InfoViewState.LOADED, waitFor(parent.observeInfoState()) { it == ExerciseParentViewModel.InfoViewState.LOADED })

        assertEquals(AnswerState.CORRECT to "Hello", answer(parent.observeTextChoiceNavigation(), { selectOption(1) }) { checkExerciseResultIfOptionSelected(it) })
        parent.retryExercise()
        assertEquals(AnswerState.INCORRECT to "I am fine, thanks", answer(parent.observeTextChoiceNavigation(), { selectOption(5) }) { checkExerciseResultIfOptionSelected(it) })
        parent.retryExercise()
        assertEquals(AnswerState.CORRECT to "good morning", answer(parent.observeWritingNavigation(), { onTextChanged("Good morning") }) { checkExerciseResultIfTextFilled(it) })

        waitFor(parent.observeGroupCompleted())
        parent.viewModelScope.launch { parent.endExerciseIfLoaded(1) }
        assertEquals(ExerciseParentViewModel.ExerciseResult(3, 2), waitFor(parent.observeResult()))
        val stored = URL(AppConfig.getInstance().getBaseUrl() + "courses/1/progress/").openConnection()
            .apply { setRequestProperty("X-Authorization", AcademyStandIn.authorization()) }.getInputStream().bufferedReader().readText()
        assertEquals(true, stored.contains("\"groups\": [{\"sectionId\": 101"))
    }

    /** Sound turned off on the first exercise ("can't listen now"): the next step finds only sound exercises left and ends the round there. */
    @Test
    fun withSoundTurnedOffTheRoundEndsBeforeItsLastSoundExercises() {
        parent.viewModelScope.launch { parent.loadGroup(2012) }
        waitFor(parent.observeInfoState()) { it == ExerciseParentViewModel.InfoViewState.LOADED }
        parent.skipExercise()
        shadowOf(Looper.getMainLooper()).idle()

        parent.retryExercise()
        assertEquals(Unit, parent.observeGroupCompleted().value)
    }

    /** The connectivity manager calls the round's network callback on a thread of its own, as on a device. */
    @Test
    fun aLostNetworkReachesTheRoundFromTheConnectivityThread() {
        val context = RuntimeEnvironment.getApplication()
        parent.registerConnectivityCallback(context)
        val callback = shadowOf(context.getSystemService(ConnectivityManager::class.java)).networkCallbacks.single()
        var failure: Throwable? = null
        thread { try { callback.onLost(ShadowNetwork.newInstance(1)) } catch (e: Throwable) { failure = e } }.join()

        assertEquals(null, failure)
        assertEquals(false, waitFor(parent.observeConnectivity()) { it == false })
    }

    /** Sound exercises turned off for an hour ("can't listen now") come back when the round opens after that hour. */
    @Test
    fun soundExercisesTurnedOffComeBackAfterTheHour() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("exercise-round", 0)
        parent.disableStudentHearing(preferences)
        preferences.edit().putLong("disableTime", System.currentTimeMillis() - 1).commit()

        val later = factory.create(ExerciseParentViewModel::class.java)
        later.restoreCanHear(preferences)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, later.observeCanHear().value)
        assertEquals(true, preferences.getBoolean("studentCanHear", false))
    }
}
