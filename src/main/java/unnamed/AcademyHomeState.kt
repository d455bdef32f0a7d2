/*
 * Immutable UI state for the academy home screen, holding an optional logged-in user, the page
 * type and the page state.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.PageState
import com.talmeto.academy.presenter.ui.screens.HomePageType

data class AcademyHomeState(
    val loggedInUser: LoggedInUser? = null,
    val homePageType: HomePageType = HomePageType.UNDEFINED,
    val state: PageState = PageState.IDLE
)
