package unnamed

/**
 * Callers pass only an integer feedback type. How it is performed is left to implementations.
 */
interface HapticFeedbackHandler {

    /**
     * Performs the haptic feedback of the given type.
     *
     * @param hapticFeedbackType The type of haptic feedback.
     */
    fun performHapticFeedback(hapticFeedbackType: Int)
}
