/*
 * Zero-argument callback that, when invoked, passes the captured academy class to the fragment's
 * rescheduleClass helper.
 */
package com.talmeto.teachers.fragments

import com.talmeto.teachers.entities.AcademyClass

class EnrollAcademyClassConfirmAction(
    private val fragment: TeacherProfileFragment,
    private val academyClass: AcademyClass
) : () -> Unit {
    override fun invoke() {
        TeacherProfileFragment.rescheduleClass(fragment, academyClass)
    }
}
