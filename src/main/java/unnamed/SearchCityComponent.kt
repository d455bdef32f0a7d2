package unnamed

import com.talmeto.teachers.subscription.activities.SearchCityActivity

/** The activity component's injector for [SearchCityActivity] (Hilt generated-code shape). */
interface SearchCityComponent {
    fun inject(activity: SearchCityActivity)
}
