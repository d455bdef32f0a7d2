/*
 * Runs a speaking exercise, turning the learner's speech into the exercise's text answer through
 * Android's SpeechRecognizer. When the adapter reports its speak-button holder ready, the fragment
 * checks microphone permission and toggles listening. The recognition listener updates isListening
 * and the holder's button state, then passes results to exerciseViewModel. Partial results refine
 * spellWordLevel, which decides whether the final text is formatted by speakingViewModel. The
 * recognizer is created in onViewCreated and destroyed in onDestroyView.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.cursosacademy.exercises.customviews.ExerciseAnswerLayout
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseSpeakingViewModel
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseSpeakingViewModel.SpellWordLevel

class SpeakingExerciseFragment : ExerciseBaseFragment() {
    private var _binding: ExerciseSpeakingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    private var speechRecognizer: SpeechRecognizer? = null
    private var recognizerIntent: Intent? = null
    private var answerHolder: SpeakButtonViewHolder? = null

    /**
     * This is reset to NONE whenever the recognizer is ready, raised by partial results, and read
     * when final results arrive.
     */
    private var spellWordLevel: SpellWordLevel = SpellWordLevel.NONE
    /**
     * Decides whether toggleRecognition stops or starts listening. It is set true in
     * onReadyForSpeech and false on end of speech, error, results, or when the view is destroyed.
     */
    private var isListening = false

    private val speakingViewModel: ExerciseSpeakingViewModel by viewModels()

    /**
     * The launcher is registered as a field so registration happens before the fragment is
     * created. Only a grant starts recognition; a denial does nothing.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                toggleRecognition()
            }
        }

    companion object {
        /**
         * The keys stored here are read back later: "exerciseId" in checkExerciseResult and
         * "courseLanguage" in setupSpeechRecognizer.
         */
        fun newInstance(
            exerciseId: Int,
            group: ExerciseGroup,
            teacherAvatar: String?,
            courseLanguage: String
        ): SpeakingExerciseFragment {
            return SpeakingExerciseFragment().apply {
                arguments = bundleOf(
                    "exerciseId" to exerciseId,
                    "group" to group,
                    "teacherAvatar" to teacherAvatar,
                    "courseLanguage" to courseLanguage
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through a cloned inflater with this theme wrapper makes the layout resolve
        // attributes from the exercise theme.
        val themeWrapper = ContextThemeWrapper(inflater.context, StyleResources.exerciseTheme)
        val adapterInflater = inflater.cloneInContext(themeWrapper)

        _binding = ExerciseSpeakingBinding.inflate(adapterInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter and its holder-ready callback are set up before setupSpeechRecognizer. If
        // the holder were ready earlier, the null-safe calls would make toggleRecognition do
        // nothing.
        val adapter = ExerciseAdapter2(
            disableExercisesListener,
            imageLoader
        ).apply {
            setInteractive(true)
        }

        binding.listView.adapter = adapter
        setupAdapterCallbacks(adapter)
        bindTeacherAvatar(binding.answerLayout)

        binding.answerExerciseButton.setOnClickListener {
            checkExerciseResult()
        }

        binding.answerLayout.setNextExerciseText()
        binding.answerLayout.setOnNextExerciseButtonClickedListener(object : ExerciseAnswerLayout.NextExerciseListener {
            override fun onClick() {
                parentViewModel.retryExercise()
            }
        })

        setupSpeechRecognizer()
        loadExerciseWhenResumed()
        bindViews(adapter)
    }

    private fun checkExerciseResult() {
        // The check waits until the fragment is resumed. If arguments are null, nothing is
        // checked.
        lifecycleScope.launchWhenResumed {
            arguments?.run {
                val exerciseId = getInt("exerciseId")
                exerciseViewModel.checkExerciseResultIfTextFilled(exerciseId)
            }
        }
    }

    override fun getCurrentPage(): AnalyticsPage? = null

    override fun showPage(pageView: AnalyticsPage) {}

    /**
     * The recognizer is tied to the view's lifetime. isListening is reset so the next view starts
     * in the idle state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        speechRecognizer?.destroy()
        speechRecognizer = null
        isListening = false
        _binding = null
    }
    
    override fun onDestroy() {
        super.onDestroy()
        if(SpeechRecognizer.isRecognitionAvailable(requireContext())) {
            speechRecognizer?.destroy()
        }
    }

    private fun showSnackbar(@StringRes messageId: Int) {
        CosmosSnackbar.make(requireView(), messageId, CosmosSnackbar.Duration.LONG).show()
    }

    private fun setupSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext())
        // Free-form recognition with partial results enabled feeds onPartialResults. The language
        // falls back to "en-US" when courseLanguage is missing.
        recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
        recognizerIntent?.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        val speakingLanguage = arguments?.getString("courseLanguage") ?: "en-US"
        recognizerIntent?.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE,
            speakingLanguage
        )
        setupRecognitionListener()
    }

    private fun setupRecognitionListener() {
        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                isListening = true
                // While the recognizer is listening, the holder is switched to its can't-speak
                // state.
                answerHolder?.setCantSpeakState()
                spellWordLevel = SpellWordLevel.NONE
            }

            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}

            override fun onEndOfSpeech() {
                isListening = false
                answerHolder?.setSpeakState()
            }

            override fun onError(error: Int) {
                isListening = false
                answerHolder?.setSpeakState()
                showSnackbar(StringResources.speechRecognitionError)
            }

            override fun onResults(results: Bundle?) {
                val data = (results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION))
                // The first entry is used as the answer. A null bundle or list yields "", which
                // still reaches onTextChanged and then shows the error snackbar.
                val speechAnswer = data?.get(0) ?: ""
                // Formatting applies only when the answer fits the limit for the level detected
                // during partial results; otherwise the raw text is kept.
                val formattedSpeechAnswer = if (speakingViewModel.isWithinLevelLimit(speechAnswer, spellWordLevel)) {
                    speakingViewModel.formatWord(speechAnswer)
                } else {
                    speechAnswer
                }
                Log.d("SpeakingFragment", "speechToTextAnswer: $formattedSpeechAnswer")
                exerciseViewModel.onTextChanged(formattedSpeechAnswer)
                isListening = false
                answerHolder?.setSpeakState()
                if (formattedSpeechAnswer == "") showSnackbar(StringResources.speechRecognitionError)
            }

            override fun onPartialResults(partialResults: Bundle?) {
                val intermediary = partialResults?.getStringArrayList(
                    SpeechRecognizer.RESULTS_RECOGNITION
                )
                // Only the first suggestion is examined. The previous level is passed back in, so
                // detection can build on earlier partial results within the same session.
                intermediary?.let { suggestions ->
                    if (suggestions[0] != "") {
                        spellWordLevel = speakingViewModel.detectSpellWordLevel(suggestions[0], spellWordLevel)
                        if (spellWordLevel != SpellWordLevel.NONE) {
                            Log.d("SpeakingFragment", "identifySpellWordLevel $spellWordLevel: ${suggestions[0]}")
                        }
                    }
                }
            }

            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
    }

    private fun setupAdapterCallbacks(adapter: ExerciseAdapter2) {
        adapter.setHolderReadyListener(object: ExerciseAdapter2.HolderReadyListener {
            override fun onHolderReady(holder: SpeakButtonViewHolder) {
                answerHolder = holder
                checkPermissionAndListen()
            }
        })
    }

    /**
     * There are three outcomes. With permission granted, listening toggles at once. If a rationale
     * is due, a settings prompt is shown and listening does not start. Otherwise the system
     * request runs, and permissionLauncher toggles listening on grant.
     */
    private fun checkPermissionAndListen() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED -> toggleRecognition()

            shouldShowRequestPermissionRationale(android.Manifest.permission.RECORD_AUDIO) ->
                showPermissionRationale()

            else -> permissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
        }
    }

    private fun showPermissionRationale() {
        PermissionSettingsHelper(requireContext(), requireContext().packageName)
            .showPermissionRequest(
                requireActivity().supportFragmentManager,
                StringResources.microphonePermissionTitle,
                StringResources.microphonePermissionMessage,
                StringResources.microphonePermissionButton
            )
    }

    /**
     * Stopping leads the listener to reset isListening when results or an error arrive. Starting
     * passes the intent built in setupSpeechRecognizer.
     */
    private fun toggleRecognition() {
        when {
            isListening -> {
                speechRecognizer?.stopListening()
            }
            else -> {
                speechRecognizer?.startListening(recognizerIntent)
            }
        }
    }

    /**
     * Each observer receives the views it updates from the binding. observeConnection takes none.
     */
    private fun bindViews(adapter: ExerciseAdapter2) {
        binding.apply {
            observeExerciseUpdates(adapter)
            observeSubmitted(adapter, listView)
            observeNextExercise(answerLayout)
            observeExerciseResult()
            observeSnackMessage(root)
            observeSupportView(supportView)
            observeButtonState(answerExerciseButton)
            observeAnswerState(answerLayout,listView,answerExerciseButton)
            observeCorrectHint(answerLayout)
            observeConnection()
        }
    }
}
