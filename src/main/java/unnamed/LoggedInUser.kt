package unnamed

/**
 * The account signed in on the Academy home: its CCID and whether it may use the Academy.
 */
data class LoggedInUser(
    private val ccid: String?,
    val userCanSeeSubscription: Boolean = false
) {
    fun getCcid(): String? = ccid

    fun hasAcademySubscription(): Boolean = userCanSeeSubscription

    fun isEntitled(): Boolean = userCanSeeSubscription
}
