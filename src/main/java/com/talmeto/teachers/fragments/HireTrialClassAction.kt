package com.talmeto.teachers.fragments

class HireTrialClassAction(
    private val fragment: TeacherProfileFragment,
    private val contact: String
) : () -> Unit {
    override fun invoke() {
        // The contact string is fixed at construction and passed through unchanged.
        TeacherProfileFragment.onContactClickedLoggedIn(fragment, contact)
    }
}
