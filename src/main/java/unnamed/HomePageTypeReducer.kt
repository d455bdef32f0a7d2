/*
 * Derives the home page type from the scheduled-classes section state, whether a user is logged
 * in, and the user's contracts. It reports a copied AcademyHomeState through onResult only when
 * the type changes. Idle or loading sections give UNDEFINED. Errors without data depend only on
 * login. Loaded sections, or errors that still have data, also need at least one class or
 * contract.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.SectionState
import com.talmeto.academy.presenter.ui.screens.HomePageType

/**
 * Reduces the summary data of private classes and contracts into a new homePageType
 */
class HomePageTypeReducer {

    fun updateHomePageType(
        academyHomeState: AcademyHomeState,
        scheduledPrivateClassSectionState: ScheduledPrivateClassSectionState,
        teachersContractsState: TeachersContractState,
        onResult: (AcademyHomeState) -> Unit,
    ) {
        val hasLoggedInUser = academyHomeState.loggedInUser != null

        val newHomePageType = when (scheduledPrivateClassSectionState.state) {
            SectionState.IDLE, SectionState.LOADING -> HomePageType.UNDEFINED
            // With no data, a logged-in user gets WITH_CONTRACTS without any check on contracts,
            // and a guest gets DEFAULT.
            SectionState.SERVER_ERROR, SectionState.NO_INTERNET_ERROR -> {
                if (hasLoggedInUser.not()) {
                    HomePageType.DEFAULT
                } else {
                    HomePageType.WITH_CONTRACTS
                }
            }

            SectionState.NO_INTERNET_ERROR_WITH_DATA, SectionState.SERVER_ERROR_WITH_DATA, SectionState.LOADED -> {
                // User has classes or contract
                val hasAnyClassOrActiveContract = hasContractsOrClasses(
                    scheduledPrivateClassSectionState,
                    teachersContractsState
                )

                // For example, a logged-in user with zero classes but one contract gets
                // WITH_CONTRACTS. A logged-out user who has classes gets DEFAULT.
                if (hasLoggedInUser && hasAnyClassOrActiveContract) {
                    HomePageType.WITH_CONTRACTS
                } else {
                    HomePageType.DEFAULT
                }
            }
        }
        // When the type is unchanged, onResult is not called at all, so repeating the same inputs
        // produces no update.
        if (newHomePageType != academyHomeState.homePageType) {
            onResult(academyHomeState.copy(homePageType = newHomePageType))
        }
    }

    /**
     * Whether there are any scheduled classes or contracts
     */
    fun hasContractsOrClasses(
        scheduledPrivateClassSectionState: ScheduledPrivateClassSectionState,
        teachersContractsState: TeachersContractState,
    ): Boolean =
        scheduledPrivateClassSectionState.scheduledClasses.isNotEmpty() ||
                teachersContractsState.userContracts.isNotEmpty()

}
