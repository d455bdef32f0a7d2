package com.talmeto.teachers.teachers.contractoptions.standard.classes

/** Loading a teacher's standard contract options: no options (with the teacher's name), loading, failed, offline, loaded. */
sealed class LoadingState {
    data class Empty(val name: String?) : LoadingState()
    object Loading : LoadingState()
    object Error : LoadingState()
    object NoConnection : LoadingState()
    object Success : LoadingState()
}
