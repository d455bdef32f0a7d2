package com.talmeto.teachers.teachers.contractoptions.standard.classes

import unnamed.Event

/** Creating the standard contract: refused, in progress, or created with its id (handed over once). */
sealed class CreateContractLoadingState {
    sealed class Error : CreateContractLoadingState() {
        object Generic : Error()
        object Unavailable : Error()
    }

    object Loading : CreateContractLoadingState()
    class Success(val contractId: Event<String>) : CreateContractLoadingState()
}
