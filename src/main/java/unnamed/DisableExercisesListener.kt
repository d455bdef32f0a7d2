package unnamed

/** The "can't hear now" tap of an exercise's audio or video row: ExerciseBaseFragment asks to turn those exercises off. */
interface DisableExercisesListener {
    fun onDisableExercisesClicked()
}
