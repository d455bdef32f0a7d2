/*
 * Maps an app bar state to a Float offset: EXPANDED gives 0 and COLLAPSED gives 1.
 */
package com.talmeto.teachers.fragments

import com.talmeto.teachers.fragments.TeacherProfileFragment.AppBarController.AppBarState

class AppBarStateToOffset : (AppBarState) -> Float {
    override fun invoke(state: AppBarState): Float {
        return when (state) {
            AppBarState.EXPANDED -> 0f
            AppBarState.COLLAPSED -> 1f
        }
    }
}
