package unnamed

import android.graphics.Color

/** The colours an exercise image's loading ring turns through (ImageLoadRequest). */
object ProgressColors {
    val primary = Color.rgb(21, 101, 192)
    val secondary = Color.rgb(0, 137, 123)
    val tertiary = Color.rgb(239, 108, 0)
}

/** The size of an exercise image's loading ring. */
object ProgressDimens {
    val strokeWidth = R.dimen.exercise_progress_stroke_width
    val centerRadius = R.dimen.exercise_progress_center_radius
}
