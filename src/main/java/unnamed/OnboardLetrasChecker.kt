package unnamed

class OnboardLetrasChecker(
    private val onboardLetrasRepository: DeviceFeatureRepository
) {

    /**
     * Onboarded means exactly that the repository reports device support.
     */
    fun isOnboarded(): Boolean = onboardLetrasRepository.isDeviceSupported()
}
