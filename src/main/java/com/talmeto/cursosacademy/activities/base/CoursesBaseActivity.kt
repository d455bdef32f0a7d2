package com.talmeto.cursosacademy.activities.base

/**
 * Base of the courses' activities, injected through the courses' activity component.
 */
abstract class CoursesBaseActivity : Hilt_CoursesBaseActivity()
