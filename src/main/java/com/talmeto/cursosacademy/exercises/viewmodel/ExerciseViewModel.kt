/*
 * Holds the state of one exercise screen as LiveData and moves it through loading, answer
 * selection or text entry, and answer checking. loadExercise fetches the exercise on the IO
 * dispatcher and turns server or connection failures into a load-error signal or a snackbar
 * message. selectOption and onTextChanged enable the submit button. The matching check method then
 * sets the button to LOADING and asks the repository. On success it publishes correctness and the
 * hint; on failure it restores ENABLED and posts a snackbar. Values are set with .value, so the
 * suspend methods must be called from a main-thread coroutine.
 */
package com.talmeto.cursosacademy.exercises.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talmeto.cursosacademy.exercises.backend.models.Exercise
import kotlinx.coroutines.withContext
import unnamed.BaseViewModel
import kotlinx.coroutines.Dispatchers
import unnamed.ExerciseGroup
import unnamed.ExerciseRepository
import com.talmeto.dictionary.data.NoConnectionException
import unnamed.QuizResult
import unnamed.ServerException
import unnamed.SingleEvent
import unnamed.TextAnswer

class ExerciseViewModel constructor(
        private val repository: ExerciseRepository
): BaseViewModel(){

    private val exercise by lazy { MutableLiveData<Exercise>() }
    private val feedback by lazy { MutableLiveData<String>() }
    private val inputErrorState by lazy { MutableLiveData<SingleEvent<InputErrorState>>() }
    /**
     * Starts true and is only ever set to false here, by resetForLoading and hideAnswerEnabled.
     */
    private val answerEnabled by lazy { MutableLiveData(true) }
    private val position by lazy { MutableLiveData<Int>() }
    private val previousPosition by lazy { MutableLiveData<Int>() }
    /**
     * Stays DISABLED until an option is picked or non-empty text is entered.
     */
    private val buttonState by lazy { MutableLiveData(ButtonState.DISABLED) }
    private val answerState by lazy { MutableLiveData<AnswerState>() }
    private val loadError by lazy { MutableLiveData<Unit>() }
    private val snackMessage by lazy { MutableLiveData<SnackMessage>() }
    private val wrongIndex by lazy { MutableLiveData<Int>() }
    private val points by lazy { MutableLiveData<Int>() }
    /**
     * Latest text from onTextChanged; it is a plain field rather than LiveData, and only the text
     * check reads it.
     */
    private var inputText = ""

    /**
     * The Mutable getters hand out the writable LiveData, so callers outside this class can change
     * the screen state too.
     */
    fun getAnswerStateMutable(): MutableLiveData<AnswerState> = answerState
    fun getAnswerStateLiveData(): LiveData<AnswerState> = answerState

    fun getButtonStateMutable(): MutableLiveData<ButtonState> = buttonState
    fun getButtonStateLiveData(): LiveData<ButtonState> = buttonState

    fun getPointsMutable(): MutableLiveData<Int> = points
    fun getPointsLiveData(): LiveData<Int> = points


    fun getExerciseMutable(): MutableLiveData<Exercise> = exercise
    fun getExerciseLiveData(): LiveData<Exercise> = exercise

    fun getFeedbackMutable(): MutableLiveData<String> = feedback
    fun getFeedbackLiveData(): LiveData<String> = feedback

    fun getInputErrorStateMutable(): MutableLiveData<SingleEvent<InputErrorState>> =
            inputErrorState
    fun getInputErrorStateLiveData(): LiveData<SingleEvent<InputErrorState>> = inputErrorState

    fun getAnswerEnabledMutable(): MutableLiveData<Boolean> = answerEnabled
    fun getAnswerEnabledLiveData(): LiveData<Boolean> = answerEnabled

    fun getPositionMutable(): MutableLiveData<Int> = position
    fun getPositionLiveData(): LiveData<Int> = position

    fun getPreviousPositionMutable(): MutableLiveData<Int> = previousPosition
    fun getPreviousPositionLiveData(): LiveData<Int> = previousPosition

    fun getLoadErrorMutable(): MutableLiveData<Unit> = loadError
    fun getLoadErrorLiveData(): LiveData<Unit> = loadError

    fun getWrongIndexMutable(): MutableLiveData<Int> = wrongIndex
    fun getWrongIndexLiveData(): LiveData<Int> = wrongIndex

    fun getSnackMessageMutable(): MutableLiveData<SnackMessage> = snackMessage
    fun getSnackMessageLiveData(): LiveData<SnackMessage> = snackMessage

    suspend fun loadExercise(exerciseId: Int, group: ExerciseGroup) {
        try {
            // The repository call runs on IO, but the result is assigned after resuming on the
            // caller's context. Exceptions other than the two caught types propagate.
            exercise.value = withContext(Dispatchers.IO) {    repository.findExercise(exerciseId, group)  }

        } catch (e: ServerException) {
            loadError.value = Unit
        } catch (e: NoConnectionException) {
            snackMessage.value = SnackMessage.NETWORK_ERROR
        }
    }

    fun selectOption(i: Int) {
        buttonState.value = ButtonState.ENABLED
        // Keeps the option chosen before this call, which is null on the first pick. For example,
        // selecting 2 then 4 leaves previousPosition 2 and position 4.
        previousPosition.value = position.value
        position.value = i
    }

    fun onTextChanged(text: String) {
        inputText = text
        // Only an empty string disables the button, so whitespace-only text still enables it.
        if (text.isEmpty()) {
            buttonState.value = ButtonState.DISABLED
            return
        }
        buttonState.value = ButtonState.ENABLED
    }

    fun showInputError(state: InputErrorState) {
        // Each call wraps the state in a new SingleEvent.
        inputErrorState.value = SingleEvent(state)
    }

    fun showTextResult(result: QuizResult) {
        if (result.correct) {
            answerState.value = AnswerState.CORRECT
        } else {
            answerState.value = AnswerState.INCORRECT
        }
        feedback.value = result.correctHint
    }


    fun showOptionResult(result: QuizResult, i: Int){
        hideAnswerEnabled()
        // points takes result.correctId as given; no score is computed here.
        points.value = result.correctId
        if (result.correct) {
            answerState.value = AnswerState.CORRECT
        } else {
            answerState.value = AnswerState.INCORRECT
        }
        feedback.value = result.correctHint
        // Set only on a wrong answer, so after a correct answer it still holds any earlier wrong
        // index.
        if (!result.correct) wrongIndex.value = i
    }


    suspend fun checkExerciseResultIfOptionSelected(exerciseId: Int) {
        // With no option selected this returns without changing the button or calling the
        // repository.
        val number = position.value ?: return
        buttonState.value = ButtonState.LOADING
        // A null result means the check failed, and the button reset and snackbar were already
        // handled there.
        val result = checkIfAnswerIsCorrect(exerciseId,number) ?: return
        showOptionResult(result, number)
    }

     suspend fun checkExerciseResultIfTextFilled(exerciseId: Int) {
        // An empty answer shows the input error and sends no request; the button state is left as
        // it was.
        if (inputText.isEmpty()) {
            showInputError(InputErrorState.SHOW_ERROR)
            return
        }
        // Clears any error shown by an earlier empty submit before the request goes out.
        showInputError(InputErrorState.HIDE_ERROR)
        val answer = TextAnswer(inputText)
        buttonState.value = ButtonState.LOADING
        val result = checkIfAnswerIsCorrect(exerciseId, answer) ?: return
        showTextResult(result)
    }

    /**
     * Returns null after a ServerException or NoConnectionException, having put the button back to
     * ENABLED so the user can retry. Any other exception propagates with the button still LOADING.
     */
    suspend fun checkIfAnswerIsCorrect(exerciseId: Int, answerIndex: Int):QuizResult?{
        return try {
            withContext(Dispatchers.IO) {    repository.checkAnswer(exerciseId,answerIndex)  }
        } catch (e: ServerException) {
            snackMessage.value = SnackMessage.SERVER_ERROR
            buttonState.value = ButtonState.ENABLED
            null
        } catch (e: NoConnectionException) {
            snackMessage.value = SnackMessage.NETWORK_ERROR
            buttonState.value = ButtonState.ENABLED
            null
        }

    }

    /**
     * Same handling as the index overload, but sends the typed TextAnswer.
     */
    suspend fun checkIfAnswerIsCorrect(exerciseId: Int, answer: TextAnswer ):QuizResult?{
        return try {
            withContext(Dispatchers.IO) {    repository.checkAnswer(exerciseId,answer)  }
        } catch (e: ServerException) {
            snackMessage.value = SnackMessage.SERVER_ERROR
            buttonState.value = ButtonState.ENABLED
            null
        } catch (e: NoConnectionException) {
            snackMessage.value = SnackMessage.NETWORK_ERROR
            buttonState.value = ButtonState.ENABLED
            null
        }

    }

    /**
     * Locks the answers and shows LOADING while another exercise loads; nothing in this class
     * turns answerEnabled back on.
     */
    fun resetForLoading() {
        buttonState.value = ButtonState.LOADING
        answerEnabled.value = false
        answerState.value = AnswerState.DISABLED
    }

    fun hideAnswerEnabled(){
        answerEnabled.value = false
    }


    enum class InputErrorState {
        SHOW_ERROR,
        HIDE_ERROR
    }

    enum class ButtonState {
        DISABLED,
        ENABLED,
        LOADING
    }

    /**
     * DISABLED is set only by resetForLoading; the check methods set CORRECT or INCORRECT.
     */
    enum class AnswerState {
        CORRECT,
        INCORRECT,
        DISABLED
    }

    enum class SnackMessage {
        NETWORK_ERROR,
        SERVER_ERROR
    }

}
