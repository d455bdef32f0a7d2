/*
 * Callback that, when invoked, navigates the fragment's NavController along the direction built by
 * TeacherNavDirections.toArgumentlessAction.
 */
package com.talmeto.teachers.fragments

import androidx.navigation.fragment.findNavController

class NavigateToDefaultAction(
    private val fragment: TeacherProfileFragment
) : () -> Unit {
    override fun invoke() {
        val action = TeacherNavDirections.toArgumentlessAction()
        fragment.findNavController().navigate(action)
    }
}
