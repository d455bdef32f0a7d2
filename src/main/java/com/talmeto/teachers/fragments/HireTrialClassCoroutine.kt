package com.talmeto.teachers.fragments

/**
 * Runs once the fragment is resumed after a trial class hire was clicked.
 */
internal suspend fun TeacherProfileFragment.hireTrialClassCoroutine(s: String) {
    // Reloads the profile after login, passing a hire action built from s.
    reloadProfileAfterLogin(HireTrialClassAction(this, s));
}
