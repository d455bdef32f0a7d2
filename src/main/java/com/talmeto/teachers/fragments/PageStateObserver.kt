/*
 * Forwards each view-state value it receives to the fragment's loadPageState, so it can serve as a
 * function-typed state observer.
 */
package com.talmeto.teachers.fragments

import com.talmeto.teachers.teachers.viewModels.TeacherProfileViewModel

class PageStateObserver(private val fragment: TeacherProfileFragment) : (TeacherProfileViewModel.ViewState) -> Unit {
    override fun invoke(state: TeacherProfileViewModel.ViewState) {
        handlePageState(state);
    }

    fun handlePageState(state: TeacherProfileViewModel.ViewState) {
        fragment.loadPageState(state);
    }
}
