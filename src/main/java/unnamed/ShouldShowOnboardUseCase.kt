package unnamed

class ShouldShowOnboardUseCase(
    private val onboardLetrasRepository: DeviceFeatureRepository
) {
    suspend operator fun invoke(): Boolean {
        val isAppInForeground = onboardLetrasRepository.isAppInForeground()
        val isOnboardingCompleted = onboardLetrasRepository.isOnboardingCompleted()

        return if (isAppInForeground) {
            onboardLetrasRepository.setOnboardingCompleted(false)
            true
        } else {
            // In the foreground the completed flag is cleared and onboarding shows; otherwise it shows
            // only when the completed flag is not set.
            isOnboardingCompleted == false
        }
    }
}
