/*
 * Fixed set of navigation routes, each object carrying its route string.
 */
package unnamed

sealed class Route2(val route: String) {
    object LoginRoute : Route2("login")

    object SignUpRoute : Route2("sign_up")

    object EmailSentRoute : Route2("email_sent")

    object RecoverPasswordRoute : Route2("recover_password")
}
