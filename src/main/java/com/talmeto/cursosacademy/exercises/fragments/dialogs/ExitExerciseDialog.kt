/*
 * Confirms leaving an exercise: the message and negative label are fixed when the view is created,
 * while the title and positive label follow the stored state. setState only stores the state, and
 * updateLabels applies it.
 */
package com.talmeto.cursosacademy.exercises.fragments.dialogs

import android.os.Bundle
import android.view.View
import unnamed.ConfirmDialogFragment
import unnamed.StringResources

class ExitExerciseDialog : ConfirmDialogFragment() {

    enum class ExerciseDialogState { HAS_PROGRESS, JUST_STARTED }

    /**
     * Defaults to JUST_STARTED, so a dialog shown without setState uses the just-started title and
     * button.
     */
    private var state: ExerciseDialogState = ExerciseDialogState.JUST_STARTED

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMessage(StringResources.exit_exercise_message)
        setNegativeButtonText(StringResources.exit_exercise_negative_button)

        updateLabels()
    }

    // Title and confirm label depend on whether the user has already made progress.
    fun updateLabels() {
        when (state) {
            ExerciseDialogState.JUST_STARTED -> {
                setTitle(StringResources.exit_exercise_title_just_started)
                setPositiveButtonText(StringResources.exit_exercise_positive_just_started)
            }
            ExerciseDialogState.HAS_PROGRESS -> {
                setTitle(StringResources.exit_exercise_title_has_progress)
                setPositiveButtonText(StringResources.exit_exercise_positive_has_progress)
            }
        }
    }

    /**
     * Does not refresh the labels; call before the view is created, or call updateLabels
     * afterwards.
     */
    fun setState(state: ExerciseDialogState) {
        this.state = state
    }

    companion object
}
