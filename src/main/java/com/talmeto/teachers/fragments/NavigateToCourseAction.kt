/*
 * Callback that navigates from the fragment to the academy class trial scheduler for the captured
 * course id.
 */
package com.talmeto.teachers.fragments

import androidx.navigation.fragment.findNavController

class NavigateToCourseAction(
    private val courseId: String,
    private val fragment: TeacherProfileFragment
) : () -> Unit {
    override fun invoke() {
        val action = AcademyClassDirections.toAcademyClassTrialScheduler(courseId, true)
        fragment.findNavController().navigate(action)
    }
}
