package unnamed

class OnboardLetrasChecker(
    private val onboardLetrasRepository: DeviceFeatureRepository
) {

    /**
     * Onboarded means exactly that the repository reports the device as restricted.
     */
    fun isOnboarded(): Boolean = onboardLetrasRepository.isDeviceRestricted()
}
