/*
 * Each subclass is a parcelable marker for where an academy in-app purchase began, carrying a
 * fixed name through InAppPurchaseSource.
 */
package com.talmeto.teachers.subscription.analytics.param

import kotlinx.parcelize.Parcelize

sealed class AcademyInAppPurchaseSource(
    override val name: String,
) : InAppPurchaseSource {

    @Parcelize
    class StudentHome : AcademyInAppPurchaseSource("student_home")

    @Parcelize
    class LandingPage : AcademyInAppPurchaseSource("academy_landing_page")

    @Parcelize
    class TrialClassesPage : AcademyInAppPurchaseSource("trial_classes_page")

    @Parcelize
    class ExternalUrl : AcademyInAppPurchaseSource("external_url")

    @Parcelize
    class Dictionary : AcademyInAppPurchaseSource("dictionary")

    /**
     * Fallback source whose name is "unknown".
     */
    @Parcelize
    class Unknown : AcademyInAppPurchaseSource("unknown")
}
