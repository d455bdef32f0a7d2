/*
 * Sums the per-answer counts of one section.
 */
package com.talmeto.cursosacademy.backend.dtos

data class GroupProgress(val sectionId: Int,
                         val answers: List<ProgressAnswer>) {
    /**
     * Adds every answer's correct count; an empty list gives 0, and counts 2 and 3 give 5.
     */
    fun totalCorrectAnswers(): Int {
        var total = 0
        for (groupAnswer in answers) {
            total += groupAnswer.correct
        }

        return total
    }

    /**
     * Same loop, summing each answer's total instead.
     */
    fun totalExercises(): Int {
        var total = 0
        for (groupAnswer in answers) {
            total += groupAnswer.total
        }

        return total
    }
}
