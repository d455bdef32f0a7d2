package unnamed

/** Whether the Academy onboarding was gone through to its end on this device. */
class IsFinishAcademyOnboardUseCase(private val onboardAcademyDataStore: OnboardAcademyDataStore) {
    suspend operator fun invoke(): Boolean = onboardAcademyDataStore.getFinishOnboard()
}
