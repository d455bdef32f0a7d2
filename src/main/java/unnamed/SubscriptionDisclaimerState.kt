/*
 * Pairs an optional subscription plan with a section status, starting empty and IDLE.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.SectionState

data class SubscriptionDisclaimerState(
    val subscription: SubscriptionPlan? = null,
    val state: SectionState = SectionState.IDLE
)
