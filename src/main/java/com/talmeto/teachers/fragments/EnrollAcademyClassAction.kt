/*
 * Zero-argument callback that, when invoked, asks the fragment to reschedule the captured academy
 * class.
 */
package com.talmeto.teachers.fragments

import com.talmeto.teachers.entities.AcademyClass

class EnrollAcademyClassAction(
    private val fragment: TeacherProfileFragment,
    private val academyClass: AcademyClass
) : () -> Unit {
    override fun invoke() {
        TeacherProfileFragment.rescheduleClass(fragment, academyClass)
    }
}
