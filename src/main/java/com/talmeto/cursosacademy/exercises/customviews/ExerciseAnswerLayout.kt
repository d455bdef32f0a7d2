/*
 * Custom view for the result area shown after an exercise is answered: answer text on a coloured
 * container, an optional hint, a round teacher image and a next button. A caller picks the outcome
 * with setAnswerArea, which also tints the button, or with showDisabledAnswer, and sets the button
 * label with setNextExerciseText or setFinishExerciseText. A blank hint hides the hint view and
 * rebuilds the layout in code, replacing child layout params before re-applying constraints.
 * Clicks on the next button go to whichever NextExerciseListener was set last.
 */
package com.talmeto.cursosacademy.exercises.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.talmeto.cursosacademy.R
import coil.transform.CircleCropTransformation
import unnamed.ContextColors
import unnamed.ExerciseAnswerBinding
import coil.ImageLoader
import coil.request.ImageRequest
import unnamed.ResourceColors

class ExerciseAnswerLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Inflated and attached to this view at construction, so the child views exist before any other
   * method runs.
   */
  val binding: ExerciseAnswerBinding =
    ExerciseAnswerBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * While null, next-button clicks do nothing; the setter further down assigns this same field.
   */
  var nextExerciseListener: NextExerciseListener? = null

  private fun onNextButtonClick(view: View) = nextExerciseListener?.onClick()

  /**
   * Picks the right or wrong button background from the flag. The disabled path never calls this
   * or the ripple variant, so the button keeps its previous colours there.
   */
  private fun setNextExerciseBackgroundButtonState(
    answerWasRight: Boolean
  ) = if (answerWasRight) setNextQuestionBackgroundColor(R.color.answer_right_button_background)
  else setNextQuestionBackgroundColor(R.color.answer_wrong_button_background)

  private fun setNextExerciseRippleButtonState(
    answerWasRight: Boolean
  ) = if (answerWasRight) setNextQuestionRippleColor(R.color.answer_right_button_ripple)
  else setNextQuestionRippleColor(R.color.answer_wrong_button_ripple)

  private fun setNextQuestionBackgroundColor(colorResId: Int) {
    val color = ContextColors.getColor(context, colorResId)
    binding.nextButton.setBackgroundColor(color)
  }

  private fun setNextQuestionRippleColor(colorResId: Int) {
    val colorStateList = ResourceColors.getColorStateList(resources, colorResId, null)
    binding.nextButton.rippleColor = colorStateList
  }

  // Places the answer text beside the teacher image, with the image above the next button.
  fun applyConstraintSet() {
    val set = ConstraintSet()
    set.clone(binding.answerContainer)
    set.connect(
      binding.answerText.id,
      ConstraintSet.TOP,
      binding.teacherImage.id,
      ConstraintSet.TOP
    )
    set.connect(
      binding.answerText.id,
      ConstraintSet.BOTTOM,
      binding.teacherImage.id,
      ConstraintSet.BOTTOM
    )
    set.connect(
      binding.answerText.id,
      ConstraintSet.START,
      binding.teacherImage.id,
      ConstraintSet.END
    )
    set.connect(
      binding.answerText.id,
      ConstraintSet.END,
      ConstraintSet.PARENT_ID,
      ConstraintSet.END
    )
    set.connect(
      binding.teacherImage.id,
      ConstraintSet.TOP,
      ConstraintSet.PARENT_ID,
      ConstraintSet.TOP
    )
    set.connect(
      binding.teacherImage.id,
      ConstraintSet.BOTTOM,
      binding.nextButton.id,
      ConstraintSet.TOP
    )
    set.connect(
      binding.teacherImage.id,
      ConstraintSet.START,
      ConstraintSet.PARENT_ID,
      ConstraintSet.START
    )
    set.applyTo(binding.answerContainer)
  }

  /**
   * Replaces the layout params of the teacher image and answer text outright, dropping any
   * constraints they carried from XML, so applyConstraintSet must run afterwards. Both use the
   * answer_margin dimension; the answer text gets horizontal margins only.
   */
  fun applyLayoutMargins() {
    val imageParams = LayoutParams(
      resources.getDimensionPixelSize(R.dimen.teacher_image_width),
      resources.getDimensionPixelSize(R.dimen.teacher_image_height)
    )
    imageParams.setMargins(
      resources.getDimensionPixelSize(R.dimen.answer_margin),
      resources.getDimensionPixelSize(R.dimen.answer_margin),
      resources.getDimensionPixelSize(R.dimen.answer_margin),
      resources.getDimensionPixelSize(R.dimen.answer_margin)
    )
    binding.teacherImage.layoutParams = imageParams
    // MATCH_CONSTRAINT means zero width, stretched between the start and end constraints that
    // applyConstraintSet sets later.
    val answerParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT)
    answerParams.setMargins(
      resources.getDimensionPixelSize(R.dimen.answer_margin),
      0,
      resources.getDimensionPixelSize(R.dimen.answer_margin),
      0
    )
    binding.answerText.layoutParams = answerParams
  }

  /**
   * Changes only the text and container colour; button colours and the hint stay as they were.
   */
  fun showAnswer(
    answer: String,
    @ColorRes backgroundColor: Int
  ) {
    binding.answerText.text = answer
    val color = ContextColors.getColor(context, backgroundColor)
    binding.answerContainer.setBackgroundColor(color)
  }

  fun showCorrectAnswer() {
    val correctText = context.getString(R.string.correct_answer)
    showAnswer(correctText, R.color.correct_answer_background)
  }

  /**
   * The description goes through setCorrectHintText, so a blank description also triggers the
   * layout rebuild.
   */
  fun showDisabledAnswer() {
    val disableTitle = context.getString(R.string.disable_answer)
    val disableHint = context.getString(R.string.disable_answer_description)
    showAnswer(disableTitle, R.color.disabled_answer_background)
    setCorrectHintText(disableHint)
  }

  fun showWrongAnswer() {
    val wrongText = context.getString(R.string.wrong_answer)
    showAnswer(wrongText, R.color.wrong_answer_background)
  }

  fun setNextExerciseText() {
    binding.nextButton.setStandardAndDisabledText(R.string.next_exercise)
  }

  fun setFinishExerciseText() {
    binding.nextButton.setStandardAndDisabledText(R.string.finish_exercise)
  }

  /**
   * Both button colours are set before the message, all from the same flag: true shows the correct
   * text, false the wrong one.
   */
  fun setAnswerArea(answerWasRight: Boolean) {
    setNextExerciseBackgroundButtonState(answerWasRight)
    setNextExerciseRippleButtonState(answerWasRight)
    if (answerWasRight) showCorrectAnswer()
    else showWrongAnswer()
  }

  /**
   * The request is enqueued, so the circle-cropped image appears in the teacher image view
   * asynchronously.
   */
  fun loadTeacherImage(url: String?, imageLoader: ImageLoader) {
    val request = ImageRequest
      .Builder(context)
      .data(url)
      .transformations(CircleCropTransformation())
    val requestWithTarget = request.target(binding.teacherImage).build()
    imageLoader.enqueue(requestWithTarget)
  }

  /**
   * The text is set even when blank, but only a blank hint changes visibility or layout; a
   * non-blank one leaves both as they are.
   */
  fun setCorrectHintText(hint: CharSequence) {
    binding.hintText.text = hint
    // Without a hint, the layout is rearranged to fill the hint's place
    if (hint.isBlank()) {
      binding.hintText.visibility = View.GONE
      // Must come before applyConstraintSet, because the fresh params installed here carry no
      // constraints and would erase any applied earlier.
      applyLayoutMargins()
      applyConstraintSet()
    }
  }

  /**
   * Android calls this after inflation from XML, so the click listener is attached only in that
   * case.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()
    binding.nextButton.setOnClickListener { onNextButtonClick(it) }
  }

  fun setOnNextExerciseButtonClickedListener(onClickedListener: NextExerciseListener) {
    nextExerciseListener = onClickedListener
  }

  interface NextExerciseListener {
    fun onClick()
  }

}
