package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of an exercise's list (ExerciseAdapter, ExerciseAdapter3): the base every exercise holder stands on. */
open class BaseExerciseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
