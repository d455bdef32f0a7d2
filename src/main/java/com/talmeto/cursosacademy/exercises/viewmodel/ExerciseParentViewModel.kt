package com.talmeto.cursosacademy.exercises.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talmeto.cursosacademy.exercises.backend.models.Exercise
import com.talmeto.cursosacademy.exercises.backend.models.Exercise.ExerciseType
import com.talmeto.cursosacademy.exercises.backend.models.Media.MediaType
import com.talmeto.cursosacademy.utils.enums.ExerciseAnswerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AnalyticsPage
import unnamed.BaseViewModel
import unnamed.ExerciseAnswerTypeMapper
import unnamed.ExerciseFilters
import unnamed.ExerciseGroup
import unnamed.ExerciseGroupScore
import unnamed.ExerciseRepository
import unnamed.ExerciseScore
import unnamed.AnalyticsEvent
import com.talmeto.dictionary.data.NoConnectionException
import unnamed.ResultCallback
import unnamed.ServerException
import unnamed.SingleEvent
import java.util.Date

class ExerciseParentViewModel(
    private val repository: ExerciseRepository,
    private val analytics: ResultCallback
) : BaseViewModel() {

    //EVENTOS
    private val groupCompleted = MutableLiveData<Unit>()
    /**
     * Starts as connected until the callback reports a lost network.
     */
    private val connectivityFlag: MutableLiveData<Boolean> by lazy {
        MutableLiveData(true)
    }
    private val loadState = MutableLiveData<LoadExerciseState>()
    private val resultEvents = MutableLiveData<ExerciseResult>()
    private val imageChoiceNavigation = MutableLiveData<SingleEvent<ExerciseFragmentArgs>>()
    private val writingNavigation = MutableLiveData<SingleEvent<ExerciseFragmentArgs>>()
    private val speakingNavigation = MutableLiveData<SingleEvent<ExerciseFragmentArgs>>()
    private val textChoiceNavigation = MutableLiveData<SingleEvent<ExerciseFragmentArgs>>()
    private val snackMessages = MutableLiveData<SingleEvent<SnackMessage>>()
    private val infoState = MutableLiveData<InfoViewState>()
    private val answeredPosition = MutableLiveData<SingleEvent<Int>>()
    private val completedPosition = MutableLiveData<SingleEvent<Int>>()
    private val canHearState = MutableLiveData(true)


    enum class LoadExerciseState {
        LOADED,
        FAILED,
        ERROR
    }

    enum class SnackMessage {
        SERVER_ERROR,
        NETWORK_ERROR
    }

    enum class InfoViewState {
        LOADING,
        SERVER_ERROR,
        NETWORK_ERROR,
        LOADED
    }

    //MODELOS OBSERVABLES
    private val groupExercises = MutableLiveData<ExerciseGroup>()
    private val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connectivityFlag.postValue(true)
            }

            override fun onLost(network: Network) {
                connectivityFlag.postValue(false)
            }
        }
    /**
     * The cast exposes a read-only view. Callers cannot set the flag.
     */
    fun observeConnectivity() = connectivityFlag as LiveData<Boolean>

    fun observeGroupCompleted(): LiveData<Unit> = groupCompleted

    fun observeLoadState(): LiveData<LoadExerciseState> = loadState

    fun observeResult(): LiveData<ExerciseResult> = resultEvents

    fun observeImageChoiceNavigation(): LiveData<SingleEvent<ExerciseFragmentArgs>> = imageChoiceNavigation

    fun observeWritingNavigation(): LiveData<SingleEvent<ExerciseFragmentArgs>> = writingNavigation

    fun observeSpeakingNavigation(): LiveData<SingleEvent<ExerciseFragmentArgs>> = speakingNavigation

    fun observeTextChoiceNavigation(): LiveData<SingleEvent<ExerciseFragmentArgs>> = textChoiceNavigation

    fun observeSnackMessages(): LiveData<SingleEvent<SnackMessage>> = snackMessages

    fun observeInfoState(): LiveData<InfoViewState> = infoState

    fun observeAnsweredPosition(): LiveData<SingleEvent<Int>> = answeredPosition

    fun observeCompletedPosition(): LiveData<SingleEvent<Int>> = completedPosition

    fun observeCanHear(): LiveData<Boolean> = canHearState

    fun observeGroupExercises(): LiveData<ExerciseGroup> = groupExercises

    private var currentIndex = 0

    //LISTA DE EXERCICIOS PENDENTES
    val answeredIndexes = mutableListOf<Int>()
    val completedIndexes = mutableListOf<Int>()
    val pendingIndexes = mutableListOf<Int>()

    //LISTAS PARA CALCULAR RESULTADOS DOS EXERICIOS
    private var currentAnswerType: ExerciseAnswerType? = null
    private var viewedCounts = mutableMapOf<ExerciseAnswerType, Int>()
    private var answeredCounts = mutableMapOf<ExerciseAnswerType, Int>()

    //ARGUMENTOS DA ACTIVITY POR ABRIR O FRAGMENT
    data class ExerciseFragmentArgs(
        val exerciseId: Int,
        val group: ExerciseGroup
    )

    //RESULTADOS DA ATIVIDADE
    data class ExerciseResult(
        val totalExercise: Int,
        val amountCorrect: Int
    )

    fun trackPageEvent(pageEvent: AnalyticsPage) {
        analytics.onEvent(pageEvent)
    }

    fun trackEvent(event: AnalyticsEvent) {
        analytics.onEvent(event)
    }

    private fun combineMediaGroups(exercisesGroup: ExerciseGroup): ExerciseGroup {
        // The two filter results are concatenated. Both are computed from the same input group.
        val audioAndImageFiltered = removeAudioAndImage(exercisesGroup)
        val attachFiltered = ExerciseFilters.filterWithMedia(exercisesGroup)
        val filteredExercises = mutableListOf<Exercise>()
        filteredExercises.addAll(audioAndImageFiltered.exercises)
        filteredExercises.addAll(attachFiltered.exercises)
        return ExerciseGroup(exercisesGroup.id, filteredExercises)
    }

    fun registerConnectivityCallback(context: Context) {      val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Each register needs exactly one matching unregisterConnectivityCallback.
        // ConnectivityManager throws IllegalArgumentException if the same callback is registered
        // twice or unregistered when not registered.
        connectivityManager.registerNetworkCallback(buildNetworkRequest(), networkCallback)
    }

    /**
     * Monta o request de rede por wifi ou dados moveis
     */
    fun buildNetworkRequest(): NetworkRequest {
        return NetworkRequest.Builder().run {
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            // With NOT_METERED required, only unmetered networks match. A cellular link reported
            // as metered does not trigger onAvailable. Multiple transport types match a network
            // with any one of them.
            addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            build()
        }
    }

    fun unregisterConnectivityCallback(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun removeMultipleChoiceMedia(exercisesGroup: ExerciseGroup): ExerciseGroup {
        val filteredGroup = ExerciseFilters.filterMedia(
            groupToFilter = ExerciseFilters.filterType(
                exercisesList = exercisesGroup,
                type = listOf(ExerciseType.MULTIPLE_CHOICE)
            ),
            type = listOf(MediaType.AUDIO, MediaType.UNKNOWN)
        )
        // When the group's list is mutable, the matches are removed in place, so the list passed
        // in is changed as well. An immutable list, or an empty match set, returns the group
        // unchanged.
        val editableExercises = exercisesGroup.exercises as? MutableList<Exercise>
        if (editableExercises != null && filteredGroup.exercises.isNotEmpty()) {
            editableExercises.removeAll(filteredGroup.exercises)
            return ExerciseGroup(exercisesGroup.id, editableExercises)
        }
        return exercisesGroup
    }

    /**
     * Atualiza a quantidade de exercicios respondidos, 
     * considerando o index do exercicio para verificar
     * se a mesma ja confere
     */
    fun onExerciseAnswered(index: Int) {
        recordAnswered(index)
        incrementAnswered()
    }

    /**
     * Filtra os exercicios da atividade
     * mantendo apenas os exercicios respondiveis
     */
    private fun filterAnswerable(exercisesGroup: ExerciseGroup): ExerciseGroup {
        return ExerciseFilters.filterType(
            exercisesList = exercisesGroup,
            type = listOf(
                ExerciseType.MULTIPLE_CHOICE,
                ExerciseType.WRITING,
                ExerciseType.SPEAKING
            )
        )
    }

    /**
     * Desativa a possibilidade do aluno poder ouvir, por
     * 1H, salvando no sharedPreferences
     */
    fun disableStudentHearing(sharedPrefs: SharedPreferences) {
        // The unlock moment is stored as epoch milliseconds one hour ahead. For example, a current
        // time of 1,000,000 stores 3,601,000.
        val attachDisableTime = Date(System.currentTimeMillis()).time + DateUtils.HOUR_IN_MILLIS
        val editor = sharedPrefs.edit()
        // postValue can be called from any thread, but the new value reaches observers only on a
        // later main-thread pass. The preferences below persist the block so that restoreCanHear
        // can read it back.
        canHearState.postValue(false)
        editor.putBoolean("studentCanHear", false)
        editor.putLong("disableTime", attachDisableTime)
        editor.apply()
    }

    /**
     * Aplica os filtros aos exercicios, para validar se os
     * mesmos devem ser apresentados e filtra somente aqueles
     * respondiveis
     */
    private fun applyFilters(exercisesGroup: ExerciseGroup): ExerciseGroup {
        val answerable = filterAnswerable(exercisesGroup)
        val filteredMedia = removeMultipleChoiceMedia(combineMediaGroups(answerable))
        return ExerciseFilters.filterByExercises(exercisesGroup, filteredMedia.exercises)
    }

    /**
     * Adiciona o MAP do ordinal o tipo de resposta e a quantidade respondidas
     * ao consolidado de resultados
     */
    private fun buildSummaries(): List<ExerciseScore> {
        // Only answer types with at least one answer produce a score. Types that were viewed but
        // never answered are left out.
        return answeredCounts.map { (type, correct) ->
            return@map ExerciseScore(
                type.position,
                correct,
                getViewedCount(type)
            )
        }
    }

    /**
     * Lista os indices dos exercicios que foram pulados
     * para aplicar selecao posteriormente a de audio
     */
    fun recordPendingIndexes(filteredGroup: ExerciseGroup, originalGroup: ExerciseGroup) {
        filteredGroup.exercises.forEach { exercise ->
            val index = originalGroup.exercises.indexOf(exercise)
            if (!pendingIndexes.contains(index)) {
                pendingIndexes.add(index)
            }
        }
    }

    /**
     * Remove os exercicios com media de audio ou de
     * resposta por audio
     */
    fun removeAudioAndSpeaking(exerciseGroup: ExerciseGroup): ExerciseGroup {
        return ExerciseGroup(
            exerciseGroup.id, exerciseGroup.exercises.filterNot { exercise ->
                hasAudio(exercise) || hasAttachment(exercise) || isSpeaking(exercise)
            }
        )
    }

    /**
     * Mantem na lista os exercicios que possuem
     * media ou sao de resposta por audion
     */
    fun keepAudioOrSpeaking(exerciseGroup: ExerciseGroup): ExerciseGroup {
        return ExerciseGroup(
            exerciseGroup.id, exerciseGroup.exercises.filter { exercise ->
                hasAudio(exercise) || hasAttachment(exercise) || isSpeaking(exercise)
            }
        )
    }

    /**
     * Navega para a tela de multipla eescolha baseado no 
     * tipo de choice contida no exercicio
     */
    private fun navigateMediaChoice(exercise: Exercise, group: ExerciseGroup) {
        // Only the first choice's media decides the screen. Image goes to image choice, no media
        // goes to text choice, and audio or unknown media throws.
        when (exercise.choices.firstOrNull()?.media?.mediaType) {
            MediaType.IMAGE -> {
                imageChoiceNavigation.postNavigation(exercise.id, group)
            }
            MediaType.AUDIO -> {
                throw IllegalArgumentException("Unknown navigation for Audio media choice")
            }
            MediaType.UNKNOWN -> {
                throw IllegalArgumentException("Unknown navigation for Unknown media choice")
            }
            null -> {
                textChoiceNavigation.postNavigation(exercise.id, group)
            }
        }
    }

    /**
     * Posta os dados do exercicio, e destino
     * para a navegacao
     */
    private fun MutableLiveData<SingleEvent<ExerciseFragmentArgs>>.postNavigation(
        exerciseId: Int, exerciseGroup: ExerciseGroup) {
        // Setting value directly requires the main thread. This differs from canHearState, which
        // uses postValue.
        this.value = SingleEvent(ExerciseFragmentArgs(exerciseId, exerciseGroup))
    }

    /**
     * Obtem no sharedPreferences o momento o aluno
     * poderá ouvir mediaods novamente
     */
    fun getDisableTime(sharedPrefs: SharedPreferences): Long {
        // When no time was ever stored, this returns the current time. The unlock check in
        // restoreCanHear therefore treats the block as already expired.
        return sharedPrefs.getLong("disableTime", Date(System.currentTimeMillis()).time)
    }

    fun hasAnswers() = answeredIndexes.isNotEmpty() || completedIndexes.isNotEmpty()

    /**
     * With no stored flag, the student is assumed able to hear.
     */
    fun readCanHear(sharedPrefs: SharedPreferences) = sharedPrefs.getBoolean("studentCanHear", true)

    /**
     * Abre o exercicio; quando o aluno nao pode ouvir,
     * pula os exercicios de audio ou de resposta por audio
     */
    fun openExercise(exercise: Exercise, group: ExerciseGroup) {
        var groupToUse = group
        // Only an explicit false skips exercises. A null state is treated like "can hear".
        if (canHearState.value == false) {
            val filteredGroup = removeAudioAndSpeaking(groupToUse)
            val audioOrSpeaking = keepAudioOrSpeaking(groupToUse)
            // Every audio, attachment or speaking exercise is recorded as pending, whichever
            // exercise is being opened.
            recordPendingIndexes(audioOrSpeaking, groupToUse)
            // The exercise needs hearing, so the index moves on. advanceToNext calls back through
            // showCurrentExercise and startExercise into this method, repeating until an exercise
            // outside that set or the group's last one is reached; there the group has completed.
            if (!containsId(exercise.id, filteredGroup)) {
                if (currentIndex < groupToUse.exercises.lastIndex) advanceToNext(groupToUse)
                return
            } else {
                // Once hearing is blocked, the opened fragment receives the group without audio,
                // attachment or speaking exercises.
                groupToUse = filteredGroup
            }
        }

        when (exercise.type) {
            ExerciseType.MULTIPLE_CHOICE -> {
                navigateMediaChoice(exercise, groupToUse)
            }
            ExerciseType.WRITING -> {
                writingNavigation.postNavigation(exercise.id, groupToUse)
            }
            ExerciseType.SPEAKING -> {
                speakingNavigation.postNavigation(exercise.id, groupToUse)
            }
            else -> {}
        }
    }

    /**
     * Verifica na escuta de media, se o aluno possui
     * media disponiveis para completar a atividade
     */
    fun hasHiddenExercises(exercisesGroup: ExerciseGroup): Boolean {
        val exercisesAtGroup = exercisesGroup.exercises

        val onlyAudioOrAttach = keepAudioOrSpeaking(exercisesGroup)
        val onlyAudioOrAttachExercises = onlyAudioOrAttach.exercises
        // True when at least one exercise needs no hearing. For example, 5 exercises of which 3
        // are audio or speaking gives 5 > 3, so true.
        return exercisesAtGroup.size > onlyAudioOrAttachExercises.size
    }

    /**
     * Verifica se o exercicio atual possui proximos
     * exercicios de audio ou de resposta por
     * audio sem responder
     */
    fun hasUnansweredAfter(
        currentExerciseIndex: Int,
        exercisesGroup: ExerciseGroup,
    ): Boolean {
        //MANTENDO APENAS OS EXERCICIOS DE AUDIO
        val exercisesId = exercisesGroup.exercises.map { it.id }
        val onlyAudioOrAttach = keepAudioOrSpeaking(exercisesGroup)
        val onlyAudioOrAttachExercises = onlyAudioOrAttach.exercises
        val onlyAudioOrAttachId = onlyAudioOrAttachExercises.map { it.id }
        if (currentExerciseIndex >= exercisesId.size) {
            return false
        }
        // Only positions after the current one are scanned. For example, with ids [1,2,3], where 3
        // is an audio exercise and the current index is 1, this returns false.
        for (i in currentExerciseIndex + 1 until exercisesId.size) {
            if (!onlyAudioOrAttachId.contains(exercisesId[i])) {
                return true
            }
        }
        return false
    }

    /**
     * Incrementa a quantidade de exercicios respondindos
     */
    private fun incrementAnswered() {
        // If no exercise has been started, currentAnswerType is null and nothing is counted.
        currentAnswerType?.let { type ->
            answeredCounts[type] = (answeredCounts[type] ?: 0) + 1
        }
    }

    /**
     * Incrementa a quantidade de exercicios visualizados
     */
    private fun incrementViewed() {
        currentAnswerType?.let { type ->
            viewedCounts[type] = (viewedCounts[type] ?: 0) + 1
        }
    }

    /**
     * Verifica no exercicio se possui media de audio
     */
    fun hasAudio(exercise: Exercise): Boolean {
        return exercise.media?.mediaType == MediaType.AUDIO
    }

    /**
     * Verifica se os ids existem na lista de exercicios
     */
    fun containsId(exerciseId: Int, exercisesGroup: ExerciseGroup): Boolean {
        return exercisesGroup.exercises.map { it.id }.contains(exerciseId)
    }

    /**
     * Verifica se os ids existem na lista de exercicios
     * de audio ou resposta por audio
     */
    fun containsExerciseId(exerciseId: Int, exercisesGroup: ExerciseGroup): Boolean {
        val onlyAudioOrAttach = keepAudioOrSpeaking(exercisesGroup)
        val onlyAudioOrAttachExerciseIds = onlyAudioOrAttach.exercises.map { it.id }
        return onlyAudioOrAttachExerciseIds.contains(exerciseId)
    }

    /**
     * Verifica contemplando a possibilidade de ouvir audio
     * e quais exercicio pode ser respondido para avancar
     * a proxima atividade
     */
    fun isGroupFinished(exercisesGroup: ExerciseGroup): Boolean {

        val exerciseIds = exercisesGroup.exercises.map { it.id }

        if (canHearState.value == true) {
            //LOGICA PARA ATIVIDADES QUE O ALUNO ESTA LIBERADO
            //PARA OUVIR AUDIO
            val lastItemIndex = exerciseIds.lastIndex
            // While hearing is allowed, the group is finished only when the index sits on the last
            // item. An empty group has lastIndex -1, so it never counts as finished here.
            return currentIndex == lastItemIndex
        } else {
            //VERIFICANDO SE ITENS SEGUINTES SAO DE AUDIO OU
            //ANEXO, E SE VALIDA O CAMINHO
            val unansweredAfter = hasUnansweredAfter(currentIndex, exercisesGroup)
            // currentIndex must be a valid position in the group, otherwise this lookup throws
            // IndexOutOfBoundsException.
            val existsInList = containsExerciseId(exerciseIds[currentIndex], exercisesGroup)
            if (!unansweredAfter && existsInList) {
                return true
            }
            return !unansweredAfter
        }
    }

    fun isSpeaking(exercise: Exercise): Boolean {
        return exercise.type == ExerciseType.SPEAKING
    }

    /**
     * Verifica se o exercicio possui um audio ou texto, onde
     * o aluno deve ouvir, gravar ou digitar a resposta
     */
    fun hasAttachment(exercise: Exercise): Boolean {
        return exercise.videoSnippet != null
    }

    fun showCurrentExercise(exercisesGroup: ExerciseGroup) {
        if (isGroupFinished(exercisesGroup)) {
            // Completion is emitted before the current exercise is opened. The exercise at
            // currentIndex is still started afterwards.
            groupCompleted.value = Unit
        }
        startExercise(currentIndex, exercisesGroup)
    }

    /**
     * Obtem o tipo de resposta do exercicio e armazena
     * na variavel da classe, em seguida incrementa
     * a quantidade de exercicios visuaizados, e abre o exercicio
     */
    fun startExercise(index: Int, exercisesGroup: ExerciseGroup) {
        // index must be within the group's exercises, otherwise the list access throws
        // IndexOutOfBoundsException. advanceIndex has no upper bound.
        val currentExercise = exercisesGroup.exercises[index]
        // The answer type is kept so that a later onExerciseAnswered counts under the type of the
        // last started exercise.
        currentAnswerType = ExerciseAnswerTypeMapper(currentExercise).getAnswerType()
        incrementViewed()
        openExercise(currentExercise, exercisesGroup)
    }

    /**
     * Obtem do repository os dados da atividade por
     * seu id, e apresenta o exercicio e progress bar
     */
    suspend fun loadGroup(groupId: Int) {
        infoState.value = InfoViewState.LOADING
        try {
            val fetchedExercise = loadRepositoryGroup(groupId)
            val filteredExercises = applyFilters(fetchedExercise)
            // The filtered group is published before any exercise opens, so retryExercise,
            // skipExercise and the record methods can read it.
            groupExercises.value = filteredExercises
            when {
                canHearState.value == true -> {
                    showCurrentExercise(filteredExercises)
                    loadState.value = LoadExerciseState.LOADED
                    infoState.value = InfoViewState.LOADED
                }
                hasHiddenExercises(filteredExercises) -> {
                    showCurrentExercise(filteredExercises)
                    loadState.value = LoadExerciseState.LOADED
                    infoState.value = InfoViewState.LOADED
                }
                else -> {
                    loadState.value = LoadExerciseState.FAILED
                    infoState.value = InfoViewState.LOADED
                }
            }
        } catch (e: ServerException) {
            infoState.value = InfoViewState.SERVER_ERROR
            loadState.value = LoadExerciseState.ERROR
        } catch (e: NoConnectionException) {
            infoState.value = InfoViewState.NETWORK_ERROR
            loadState.value = LoadExerciseState.ERROR
        } catch (e: NoSuchElementException) {
            infoState.value = InfoViewState.SERVER_ERROR
            loadState.value = LoadExerciseState.ERROR
        }
    }

    fun recordCompletedIndex(index: Int) {
        val currentGroup = groupExercises.value ?: return
        // The argument is matched against exercise ids, not list positions. An unknown id makes
        // indexOf(null) return -1, and -1 is then recorded.
        val previousExercises = currentGroup.exercises.firstOrNull { it.id == index }
        val indexOf = currentGroup.exercises.indexOf(previousExercises)
        completedIndexes.add(indexOf)
        completedPosition.value = SingleEvent(indexOf)

    }

    private suspend fun loadRepositoryGroup(groupId: Int): ExerciseGroup {
        // The repository call runs on the main dispatcher. The LiveData writes in loadGroup also
        // use value, which needs the main thread.
        return withContext(Dispatchers.Main) {
            return@withContext repository.getExerciseGroup(groupId)
        }
    }



    private fun advanceIndex() {
        currentIndex++
    }

    /**
     * Avanca para o proximo exercicio do grupo carregado
     */
    fun retryExercise() {
        // Moves one position forward. Before a group is loaded, this does nothing.
        groupExercises.value?.let { exercisesGroup ->
            advanceToNext(exercisesGroup)
        }
    }

    /**
     * Salva os exercicios pulados, em uma lista a parte
     * da atividade e desativa a possibilidade de ouvir audio
     */
    fun skipExercise() {
        groupExercises.value?.let { exercisesGroup ->
            recordPendingIndexes(keepAudioOrSpeaking(exercisesGroup), exercisesGroup)
            canHearState.postValue(false)
        }
    }

    /**
     * Avanca para o proximo exercicio, ou conclui a atividade
     */
    fun advanceToNext(exercisesGroup: ExerciseGroup) {
        advanceIndex()
        showCurrentExercise(exercisesGroup)
    }

    fun checkGroupCompletion() {
        groupExercises.value?.let { exercisesGroup ->
            if (isGroupFinished(exercisesGroup)) {
                groupCompleted.value = Unit
            }
        }
    }

    fun recordAnswered(index: Int) {
        val currentGroup = groupExercises.value ?: return
        // Same id-to-position lookup as recordCompletedIndex. An unknown id records -1.
        val previousExercises = currentGroup.exercises.firstOrNull { it.id == index }
        val indexOf = currentGroup.exercises.indexOf(previousExercises)
        answeredIndexes.add(indexOf)
        answeredPosition.value = SingleEvent(indexOf)
    }

    /**
     * Verifica se o group possui exercicios e dispara
     * a publicacao de resultados no request
     */
    suspend fun endExerciseIfLoaded(groupId: Int) {
        groupExercises.value?.let { exercisesGroup ->
            val totalExercise = exercisesGroup.exercises.size
            try {
                withContext(Dispatchers.Main) {
                    repository.updateGroupProgress(
                        groupId,
                        ExerciseGroupScore(exercisesGroup.id, buildSummaries())
                    )
                }
                // The result is published only after saveResults returns. On a server or
                // connection error, only a snack message is shown. amountCorrect is the sum of
                // answered counts across types.
                resultEvents.value = ExerciseResult(
                    totalExercise,
                    totalAnswered()
                )
            } catch (e: ServerException) {
                snackMessages.value = SingleEvent(SnackMessage.SERVER_ERROR)
            } catch (e: NoConnectionException) {
                snackMessages.value = SingleEvent(SnackMessage.NETWORK_ERROR)
            }
        }
    }

    /**
     * Remove os exercicios cuja media é de audio ou image,
     * atraves da opcao fornecida
     */
    private fun removeAudioAndImage(exercisesGroup: ExerciseGroup): ExerciseGroup {
        return ExerciseFilters.filterMediaTypes(
            exercisesGroup,
            listOf(MediaType.AUDIO, MediaType.IMAGE)
        )
    }

    /**
     * Verifica se o aluno pode ouvir midias e caso nao possa
     * verifica se o tempo de desbloqueio ja o atingiu e
     * caso tenha atingido, atualiza a possibilidade do aluno
     * ouvir audio para true
     */
    fun restoreCanHear(sharedPrefs: SharedPreferences) {
        val currentTime = Date(System.currentTimeMillis()).time
        val attachDisableTime = getDisableTime(sharedPrefs)
        canHearState.postValue(readCanHear(sharedPrefs))
        // Hearing is re-enabled only when the stored unlock time has been reached. Both the
        // observable state and the persisted flag are updated.
        if (!readCanHear(sharedPrefs) && currentTime >= attachDisableTime) {
            val editor = sharedPrefs.edit()
            canHearState.postValue(true)
            editor.putBoolean("studentCanHear", true)
            editor.apply()
        }
    }

    fun totalAnswered(): Int {
        // Total of answers across all answer types. This value becomes amountCorrect in the
        // result.
        return answeredCounts.values.sum()
    }

    fun getViewedCount(exerciseAnswerType: ExerciseAnswerType): Int {
        return viewedCounts[exerciseAnswerType] ?: 0
    }

    companion object
}
