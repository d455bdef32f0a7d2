/*
 * Callback that opens a contract on the fragment, using the id and type taken from the captured
 * selection.
 */
package com.talmeto.teachers.fragments

import unnamed.ContractSelection

class ShowMessageAction(
    private val fragment: TeacherProfileFragment,
    private val selection: ContractSelection
) : () -> Unit {
    override fun invoke() {
        TeacherProfileFragment.openContractWithType(fragment, selection.contractId, selection.contractType)
    }
}
