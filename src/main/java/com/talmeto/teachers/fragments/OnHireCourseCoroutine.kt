package com.talmeto.teachers.fragments

// Body run once the fragment is resumed after a hire-course click.
fun TeacherProfileFragment.onHireCourse() {
    // Makes the same call as ReloadAfterHireAction, but here no profile reload comes first.
    TeacherProfileFragment.onHireClickStatic(this)
}
