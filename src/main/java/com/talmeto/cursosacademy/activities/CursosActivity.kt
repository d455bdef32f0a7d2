package com.talmeto.cursosacademy.activities

import com.talmeto.cursosacademy.activities.base.CoursesBaseActivity
import unnamed.AnalyticsPage

/**
 * The courses' screens: a courses activity that names the page it shows to analytics.
 */
abstract class CursosActivity : CoursesBaseActivity() {
    abstract override fun getPageView(): AnalyticsPage?
    abstract fun setPageView(pageView: AnalyticsPage)
}
