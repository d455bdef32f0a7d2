package unnamed

/**
 * The Academy onboarding steps, each with its route in the onboarding's navigation graph.
 */
enum class OnboardStep(val route: String) {
    Start("start"),
    Optional("optional"),
    Login("login")
}
