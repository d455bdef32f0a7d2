package unnamed

/** The writing and speaking exercise pages show the exercise page's layout (exercise_fragment). */
typealias ExerciseWritingBinding = ExerciseFragmentBinding
typealias ExerciseSpeakingBinding = ExerciseFragmentBinding
