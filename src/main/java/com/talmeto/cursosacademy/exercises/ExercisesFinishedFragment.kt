/*
 * Shows the outcome of a round of exercises. It rates the number of correct answers against the
 * total, picks an image, title, subtitle and colour for that rating, writes a message with the
 * score highlighted, and sets up the buttons. The first counts come from the navigation arguments
 * when the view is created. A rerun started here launches the exercise activity, and the counts it
 * returns redraw the same views through showResult. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.talmeto.cursosacademy.exercises

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat.getColor
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.talmeto.cursosacademy.dependencyinjection.CoursesViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talmeto.cursosacademy.R
import com.talmeto.cursosacademy.exercises.activities.ExerciseActivity
import com.talmeto.cursosacademy.exercises.usecases.ExerciseValuation
import com.talmeto.cursosacademy.exercises.viewmodel.ExerciseParentViewModel
import unnamed.AnalyticsPage
import unnamed.BaseFragment
import unnamed.ExercisesFinishedBinding
import unnamed.ExercisesFinishedFragmentArgs
import unnamed.ExercisesPageView
import unnamed.IntentHelpers
import androidx.activity.result.contract.ActivityResultContracts

class ExercisesFinishedFragment : BaseFragment() {

    private var _binding: ExercisesFinishedBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    private val args by navArgs<ExercisesFinishedFragmentArgs>()
    private val viewModel by viewModels<ExerciseParentViewModel>()
    /**
     * Reassigned on each showResult call, the first of which runs in onViewCreated.
     */
    private lateinit var result: ExerciseValuation

    /** The round's view model is made by the courses' factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoursesViewModelFactory(requireContext().applicationContext)

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires. On RESULT_OK, the numberCorrect and numberExercises extras
     * redraw the result, and each defaults to 0 when absent. A RESULT_OK with no intent or no
     * extras leaves the screen unchanged, and any other result code leaves this screen.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val intent = activityResult.data
            if (intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    val correctNumber = extras.getInt("numberCorrect", 0)
                    val totalExercises = extras.getInt("numberExercises", 0)
                    showResult(correctNumber, totalExercises)
                }
            }
        } else {
            findNavController().navigateUp()
        }
    }

    private fun openExercise() {
        // The group and section data from this screen's arguments go to the activity, and
        // launching through resultLauncher routes its result back to the callback above.
        val intent = IntentHelpers.withFlags(Intent(context, ExerciseActivity::class.java)).apply {
            putExtra("groupId", args.groupId)
            putExtra("sectionName", args.sectionName)
            putExtra("sectionDescription", args.sectionDescription)
            putExtra("teacherAvatar", args.teacherAvatar)
        }
        resultLauncher.launch(intent)

    }
    private fun setupRestartButton() {
        // In the failed state, the primary button reruns the exercises under the same continue
        // label that the concluded state puts on the secondary button.
        binding.primaryButton.setStandardAndDisabledText(R.string.exercise_continue)
        binding.primaryButton.setOnClickListener {
            openExercise()
        }
    }

    /**
     * Same navigation as setupRetryButton, but on the secondary button for the failed state.
     */
    private fun setupFailedRetryButton(moduleId: Int, sectionId: Int) {
        binding.secondaryButton.setStandardAndDisabledText(R.string.retry_exercise)
        binding.secondaryButton.setOnClickListener {
            navigateToExercise(sectionId, args.courseId, moduleId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown only when the arguments carry an ebook URL.
        binding.buttonDownloadEbook.visibility = if (args.ebookUrl == null) View.GONE else View.VISIBLE
        binding.buttonDownloadEbook.setOnClickListener {
            val ebookUrl = args.ebookUrl
            openEbook(ebookUrl)
        }
        binding.buttonCourseHome.setOnClickListener {
            val courseId = args.courseId
            openCourseHome(courseId)
        }
        binding.buttonBack.setOnClickListener {
            navigateBack()
        }
        // Drawn after the listeners are set, from the counts passed in by navigation.
        showResult(args.numberCorrect, args.numberExercises)
    }

    /**
     * Every value is sent in its string form.
     */
    override fun getCurrentPage() = ExercisesPageView(
        lessonId = args.lessonId.toString(),
        courseId = args.courseId.toString(),
        numberExercises = args.numberExercises.toString(),
        numberCorrects = args.numberCorrect.toString()
    )

    override fun showPage(pageView: AnalyticsPage) {
        viewModel.trackPageEvent(pageView)
    }

    /**
     * Both next ids arrive as strings and become null when missing or not an integer. For example,
     * nextModuleId "12" with nextSectionId "abc" gives a null sectionId, which hides the retry
     * button. In CONCLUDED, the optional retry goes on the primary button and continue goes on the
     * always-visible secondary button. In FAILED the roles swap: retry is the secondary button and
     * continue is the primary one.
     */
    private fun showButtonsForState(state: ExerciseResultState) {
        val moduleId = args.nextModuleId?.toIntOrNull()
        val sectionId = args.nextSectionId?.toIntOrNull()
        when (state) {
            ExerciseResultState.CONCLUDED -> {
                if (moduleId == null || sectionId == null) {
                    binding.primaryButton.visibility = View.GONE
                } else {
                    binding.primaryButton.visibility = View.VISIBLE
                    setupRetryButton(moduleId, sectionId)
                }
                setupContinueButton()
                binding.secondaryButton.visibility = View.VISIBLE
            }
            ExerciseResultState.FAILED -> {
                if (moduleId == null || sectionId == null) {
                    binding.secondaryButton.visibility = View.GONE
                } else {
                    setupFailedRetryButton(moduleId, sectionId)
                    binding.secondaryButton.visibility = View.VISIBLE
                }
                setupRestartButton()
                binding.primaryButton.visibility = View.VISIBLE
            }
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * The resource is first formatted with the arguments and then parsed as HTML in legacy mode,
     * so tags in the string become styling.
     */
    private fun getFormattedHtml(@StringRes textResId: Int, vararg args: Any?): CharSequence {
        @Suppress("DEPRECATION")
        return Html.fromHtml(getString(textResId, *args), Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Both spans cover only the middle text, because start is the length after the first part and
     * the spans are set before the end part is appended. Example: a start of 8 characters and a
     * middle of "3 of 5" give spans over 8 to 14. With INCLUSIVE_EXCLUSIVE, the later append at
     * the spans' end is not absorbed, so the end text stays plain.
     */
    private fun buildHighlightedText(
            @ColorInt color: Int,
            textToAppendStart: CharSequence,
            textToAppendMiddle: CharSequence,
            textToAppendEnd: CharSequence
    ): CharSequence {
        val text = SpannableStringBuilder().append(textToAppendStart)
        val colorSpan = ForegroundColorSpan(color)
        val colorStart = text.length
        val boldSpan = StyleSpan(Typeface.BOLD)
        val start = text.length
        text.append(textToAppendMiddle)
        text.setSpan(
                boldSpan,
                start,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
                colorSpan,
                colorStart,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text.append(textToAppendEnd)
        return text
    }

    /**
     * The next section id becomes the lesson id of the destination.
     */
    private fun navigateToExercise(sectionId: Int, courseId: Int, moduleId: Int) {
        val directions = ExerciseActions.createLesson(
                lessonId = sectionId,
                courseId = courseId,
                moduleId = moduleId
        )
        findNavController().navigate(directions)
    }

    /**
     * The URL is parsed into a Uri and handed to whatever app handles ACTION_VIEW for it.
     */
    private fun openEbook(url: String?) {
        val destination = url?.toUri()
        val intent = Intent(Intent.ACTION_VIEW, destination)
        startActivity(intent)
    }

    private fun openCourseHome(courseId: Int) {
        // Only the course id is passed, so language, slug and the scroll flag take their defaults.
        val directions = ExerciseActions.createCourseHome(courseId = courseId)
        findNavController().navigate(directions)
    }

    /**
     * The four show methods differ only in image, strings, colour and button state. The first
     * three use CONCLUDED, and only the try-again result uses FAILED.
     */
    private fun showPerfectResult(
            textStart: CharSequence,
            textMiddle: CharSequence,
            textEnd: CharSequence
    ) {
        setResultViews(
                image = R.drawable.ic_perfect,
                title = R.string.result_perfect_title,
                subtitle = R.string.result_perfect_subtitle,
                color = R.color.result_perfect
        )
        setResultMessage(R.color.result_perfect, textStart, textMiddle, textEnd)
        showButtonsForState(ExerciseResultState.CONCLUDED)
    }

    private fun setResultMessage(
            @ColorRes color: Int,
            textStart: CharSequence,
            textMiddle: CharSequence,
            textEnd: CharSequence
    ) {
        // The colour resource is resolved against the current context first, since the span takes
        // a colour value rather than a resource id.
        binding.resultDetails.text = buildHighlightedText(
                color = getColor(requireContext(), color),
                textToAppendStart = textStart,
                textToAppendMiddle = textMiddle,
                textToAppendEnd = textEnd
        )
    }

    private fun showGoodResult(
            textStart: CharSequence,
            textMiddle: CharSequence,
            textEnd: CharSequence
    ) {
        setResultViews(
                image = R.drawable.ic_good,
                title = R.string.result_good_title,
                subtitle = R.string.result_good_subtitle,
                color = R.color.result_good
        )
        setResultMessage(R.color.result_good, textStart, textMiddle, textEnd)
        showButtonsForState(ExerciseResultState.CONCLUDED)
    }

    private fun showGoodJobResult(
            textStart: CharSequence,
            textMiddle: CharSequence,
            textEnd: CharSequence
    ) {
        setResultViews(
                image = R.drawable.ic_good_job,
                title = R.string.result_good_job_title,
                subtitle = R.string.result_good_subtitle,
                color = R.color.result_good_job
        )
        setResultMessage(R.color.result_good_job, textStart, textMiddle, textEnd)
        showButtonsForState(ExerciseResultState.CONCLUDED)
    }

    private fun showTryAgainResult(
            textStart: CharSequence,
            textMiddle: CharSequence,
            textEnd: CharSequence
    ) {
        setResultViews(
                image = R.drawable.ic_try_again,
                title = R.string.result_try_again_title,
                subtitle = R.string.result_try_again_subtitle,
                color = R.color.result_try_again
        )
        setResultMessage(R.color.result_try_again, textStart, textMiddle, textEnd)
        showButtonsForState(ExerciseResultState.FAILED)
    }

    private fun setResultViews(
            @DrawableRes image: Int,
            @StringRes title: Int,
            @StringRes subtitle: Int,
            @ColorRes color: Int
    ) {
        binding.resultImage.setImageResource(image)
        binding.resultTitle.text = getString(title)
        binding.resultSubtitle.text = getString(subtitle)
        // Only the title takes the rating's colour; the subtitle is not recoloured here.
        binding.resultTitle.setTextColor(getColor(requireContext(), color))
    }

    private fun showResult(correctNumber: Int, totalExercises: Int) {
        // Each of the four handled ratings selects one show method below, and any other value
        // leaves the views as they were.
        result = ExerciseValuation.fromCounts(correctNumber, totalExercises)

        val textStart = getString(R.string.correct_exercises_number_start)
        // Both counts are formatting arguments of the middle string, which becomes the highlighted
        // part of the message.
        val textMiddle = getFormattedHtml(R.string.correct_exercises_number, correctNumber, totalExercises)
        val textEnd = getString(R.string.correct_exercises_number_end)

        when (result) {
            ExerciseValuation.PERFECT -> showPerfectResult(textStart, textMiddle, textEnd)
            ExerciseValuation.GOOD_JOB -> showGoodJobResult(textStart, textMiddle, textEnd)
            ExerciseValuation.GOOD -> showGoodResult(textStart, textMiddle, textEnd)
            ExerciseValuation.TRY_AGAIN -> showTryAgainResult(textStart, textMiddle, textEnd)
            else -> {}
        }
    }

    private fun setupRetryButton(moduleId: Int, sectionId: Int) {
        binding.primaryButton.setStandardAndDisabledText(R.string.retry_exercise)
        binding.primaryButton.setOnClickListener {
            navigateToExercise(sectionId, args.courseId, moduleId)
        }
    }

    private fun setupContinueButton() {
        binding.secondaryButton.setStandardAndDisabledText(R.string.exercise_continue)
        binding.secondaryButton.setOnClickListener {
            openExercise()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ExercisesFinishedBinding.inflate(
                inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.ExercisesFinishedTheme)), container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old view hierarchy be collected while the fragment
        // itself lives on.
        _binding = null
    }

    /**
     * Decides which of the two buttons carries retry and which carries continue, as applied in
     * showButtonsForState.
     */
    enum class ExerciseResultState {
        CONCLUDED,
        FAILED,
    }

}
