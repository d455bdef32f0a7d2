/*
 * Callback that re-runs the fragment's onHireClickStatic handler when invoked.
 */
package com.talmeto.teachers.fragments

class ReloadAfterHireAction(
    private val fragment: TeacherProfileFragment
) : () -> Unit {
    override fun invoke() {
        TeacherProfileFragment.onHireClickStatic(fragment)
    }
}
