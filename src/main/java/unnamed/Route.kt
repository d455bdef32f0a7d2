/*
 * Fixed navigation destinations, each a singleton object carrying its route string.
 */
package unnamed

sealed class Route(val route: String) {
    object VideoRoute : Route("video")
    object OfferRoute : Route("offer")
    object LoginLetrasRoute : Route("loginLetras")
    object GenresRoute : Route("genres")
    object PreferencesRoute : Route("preferences")
}
