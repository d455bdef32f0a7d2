package unnamed

/** One-off outcomes of the course showcase that the screen turns into navigation or a message. */
sealed class ShowcaseEffect {
    data class NavigateToCourse(val courseId: Int, val scrollToLesson: Boolean) : ShowcaseEffect()
    object CannotNavigate : ShowcaseEffect()
    object CannotNavigateNoSubscription : ShowcaseEffect()
    object SubscriptionFailure : ShowcaseEffect()
    object SubscriptionUnavailable : ShowcaseEffect()
}
