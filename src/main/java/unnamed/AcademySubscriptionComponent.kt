package unnamed

import androidx.fragment.app.Fragment
import com.talmeto.teachers.subscription.activities.AcademySubscriptionActivity

/** The activity component's injectors for [AcademySubscriptionActivity] and its screens (Hilt generated-code shape). */
interface AcademySubscriptionComponent {
    fun inject(activity: AcademySubscriptionActivity)

    fun injectFragment(fragment: Fragment)
}
