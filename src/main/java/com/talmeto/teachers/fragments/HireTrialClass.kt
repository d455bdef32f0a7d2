package com.talmeto.teachers.fragments

// Body run once the fragment is resumed after a hire-trial-class click.
fun TeacherProfileFragment.hireTrialClass(contact: String) {
    // Makes the same call as HireTrialClassAction, from the resumed-fragment path.
    TeacherProfileFragment.onContactClickedLoggedIn(this, contact)
}
