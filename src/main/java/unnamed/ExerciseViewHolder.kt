package unnamed

import android.view.View

/** An answer option's row: the marks that the option fragments set on it. */
abstract class ExerciseViewHolder(itemView: View) : BaseExerciseViewHolder(itemView) {
    abstract fun showCorrect()
    abstract fun showIncorrect()
    abstract fun select()
    abstract fun deselect()
    abstract fun disable()
}
