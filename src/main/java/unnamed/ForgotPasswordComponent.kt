package unnamed

import com.talmeto.teachers.subscription.activities.ForgotPasswordActivity

/** The activity component's injector for [ForgotPasswordActivity] (Hilt generated-code shape). */
interface ForgotPasswordComponent {
    fun inject(activity: ForgotPasswordActivity)
}
