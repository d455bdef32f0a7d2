package unnamed

class OnboardLetrasFlagUseCase(
    private val onboardLetrasRepository: DeviceFeatureRepository
) {

    //simple usecase with no business logic
    suspend fun setOnboardLetras(value: Boolean) {
        // Passes the flag straight to the repository with no extra checks.
        onboardLetrasRepository.setOnboardingCompleted(value)
    }
}
