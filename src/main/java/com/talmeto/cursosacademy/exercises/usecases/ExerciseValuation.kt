package com.talmeto.cursosacademy.exercises.usecases

/**
 * Enumeration representing different grading levels for exercise performance.
 *
 * @property percentageRange The range of percentages that correspond to this grading level.
 */
enum class ExerciseValuation(val percentageRange: ClosedFloatingPointRange<Double>) {
    /**
     * Represents perfect performance with 100% success rate.
     */
    PERFECT(1.0..Double.MAX_VALUE),

    /**
     * Represents good job performance with 75% to 100% success rate.
     */
    GOOD_JOB(0.75..1.0),

    /**
     * Represents good performance with 50% to 75% success rate.
     */
    GOOD(0.5..0.75),

    /**
     * Represents where user made too much mistakes and has to
     * try again, below 50%
     */
    TRY_AGAIN(0.0..0.5);

    /**
     * Checks if the current grade is at least the provided minimum grade.
     *
     * @param minimumValuationRequired The minimum value required to compare.
     * @return `true` if the current grade is at least the minimum value required, `false` otherwise.
     */
    fun isAtLeast(minimumValuationRequired: ExerciseValuation): Boolean {
        // Compares lower bounds only, giving PERFECT (1.0) ≥ GOOD_JOB (0.75) ≥ GOOD (0.5) ≥
        // TRY_AGAIN (0.0); a grade is always at least itself.
        return minimumValuationRequired.percentageRange.start <= this.percentageRange.start
    }
    companion object {
        /**
         * Returns the appropriate [ExerciseValuation] for a given percentage.
         *
         * @param percentage The percentage value to convert to an [ExerciseValuation].
         * @return The [ExerciseValuation] corresponding to the given percentage.
         * @throws NoSuchElementException if no matching valuation is found. 
         */
        fun fromPercentage(percentage: Double): ExerciseValuation {
            // Ranges are closed and share endpoints, so declaration order settles ties: 1.0 →
            // PERFECT, 0.75 → GOOD_JOB, 0.5 → GOOD. Negative or NaN input matches nothing and
            // throws.
            return values().first { percentage in it.percentageRange}
        }

        /**
         * Returns the appropriate [ExerciseValuation] based on the correct and total number of exercises.
         *
         * @param totalCorrect The number of correct answers.
         * @param totalExercises The total number of exercises.
         * @return The [ExerciseValuation] corresponding to the percentage of correct answers.
         */
        fun fromCounts(totalCorrect: Int, totalExercises: Int): ExerciseValuation {
            // No exercises counts as a perfect result rather than dividing by zero.
            if (totalExercises == 0) return PERFECT
            // E.g. 3 of 4 gives 0.75, GOOD_JOB; more correct than total gives above 1.0, which is
            // PERFECT.
            val percentage = totalCorrect.toDouble() / totalExercises.toDouble()
            return fromPercentage(percentage)
        }
    }
}
