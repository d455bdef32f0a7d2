package unnamed

/**
 * Carries the Press this Interaction reports.
 */
class PressEvent(val press: Press) : Interaction
