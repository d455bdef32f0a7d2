/*
 * Pairs contract items with a State flag, defaulting to an empty list and IDLE.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.State

data class TeachersContractState(
    val userContracts: List<ContractListItem> = listOf(),
    val state: State = State.IDLE
)
