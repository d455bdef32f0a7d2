package com.talmeto.teachers.fragments

// Body run once the fragment is resumed; retries the hire click after the profile reloads.
fun TeacherProfileFragment.hireCourseResume() {
    // The hire click itself runs inside ReloadAfterHireAction, not directly here.
    TeacherProfileFragment.reloadProfileAfterLogin(this, ReloadAfterHireAction(this))
}
