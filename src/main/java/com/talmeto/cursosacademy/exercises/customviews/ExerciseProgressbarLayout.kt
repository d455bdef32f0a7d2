/*
 * Custom linear layout showing one coloured segment, or charge, per exercise to track progress.
 * initCharges builds the charges and puts them on screen; setRightAnswer, setWrongAnswer and
 * setDisabledAnswer then restyle the charge at one position. All three read exerciseCharges, so
 * initCharges must run first or the lateinit access throws.
 */
package com.talmeto.cursosacademy.exercises.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import com.talmeto.cursosacademy.R
import unnamed.ContextColors

class ExerciseProgressbarLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  lateinit var exerciseCharges: ArrayList<View>

  fun showCharges(charges: ArrayList<View>) {
    // Clearing first means a repeated initCharges replaces the old charges instead of adding to
    // them.
    removeAllViews()
    for (charge in charges) {
      addView(charge)
    }
  }

  fun createChargeView(
    context: Context,
    @IdRes id: Int,
    marginLeft: Int,
    marginRight: Int
  ): View {
    val view = View(context)
    view.id = id

    val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    params.setMargins(marginLeft, 0, marginRight, 0)
    // Equal weights split the layout's free space evenly among the charges.
    params.weight = 1f
    view.layoutParams = params
    view.background = ContextColors.getDrawable(context, R.drawable.charge_default)
    return view
  }

  fun createCharges(
    context: Context,
    size: Int
  ): ArrayList<View> {
    val charges = ArrayList<View>()
    val margin = resources.getDimensionPixelOffset(R.dimen.charge_margin)
    // For size 3, charges 0 and 1 get a right margin and charge 2 gets none; a size of zero or
    // less yields an empty list.
    for (i in 0 until size) {
      // The last charge has no right margin
      val charge = if (i == size - 1) {
        createChargeView(context, 0, 0, 0)
      } else {
        createChargeView(context, 0, 0, margin)
      }
      charges.add(charge)
    }
    return charges
  }

  fun initCharges(numberOfCharges: Int) {
    exerciseCharges = createCharges(context, numberOfCharges)
    showCharges(exerciseCharges)
  }

  /**
   * The upper bound is exclusive: position 3 with size 3 is invalid, and an invalid position
   * leaves every charge unchanged.
   */
  fun isValidPosition(position: Int, size: Int): Boolean = position in 0 until size

  fun setRightAnswer(position: Int) {
    if (exerciseCharges.isNotEmpty() && isValidPosition(position, exerciseCharges.size)) {
      exerciseCharges[position].background = ContextColors.getDrawable(context, R.drawable.charge_right)
    }
  }

  fun setWrongAnswer(position: Int) {
    if (exerciseCharges.isNotEmpty() && isValidPosition(position, exerciseCharges.size)) {
      exerciseCharges[position].background = ContextColors.getDrawable(context, R.drawable.charge_wrong)
    }
  }

  fun setDisabledAnswer(position: Int) {
    if (exerciseCharges.isNotEmpty() && isValidPosition(position, exerciseCharges.size)) {
      exerciseCharges[position].background = ContextColors.getDrawable(context, R.drawable.charge_disabled)
    }
  }
}
