/*
 * Closed set of destinations, each identified by a fixed name string.
 */
package unnamed

sealed class NamedDestination(val name: String) {
    class AcademyHomeDisclaimerButton : NamedDestination(name = "academy_home_disclaimer_button")
}
