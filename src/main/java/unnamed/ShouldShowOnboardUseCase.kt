package unnamed

class ShouldShowOnboardUseCase(
    private val onboardLetrasRepository: DeviceFeatureRepository
) {
    suspend operator fun invoke(): Boolean {
        val hasGoneThroughVibrationFlow = onboardLetrasRepository.isOnboardingCompleted()
        val hasEnabledVibration = onboardLetrasRepository.isVibrationEnabled()

        return if (hasGoneThroughVibrationFlow) {
            onboardLetrasRepository.setOnboardingCompleted(false)
            true
        } else {
            // A set completed flag is cleared and yields true once; otherwise onboarding shows
            // only when vibration is disabled.
            hasEnabledVibration == false
        }
    }
}
