package com.talmeto.teachers.fragments

import com.talmeto.teachers.teachers.viewModels.TeacherProfileViewModel

class PageStateObserver(private val fragment: TeacherProfileFragment) : (TeacherProfileViewModel.State) -> Unit {
    /**
     * Lets this object be passed wherever a state callback function is expected.
     */
    override fun invoke(state: TeacherProfileViewModel.State) {
        handlePageState(state);
    }

    /**
     * Forwards every state unchanged to the fragment.
     */
    fun handlePageState(state: TeacherProfileViewModel.State) {
        fragment.loadPageState(state);
    }
}
