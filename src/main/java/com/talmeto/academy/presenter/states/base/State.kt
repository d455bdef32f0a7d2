/*
 * Same seven constants, in the same order, as SectionState, as a separate type.
 */
package com.talmeto.academy.presenter.states.base

enum class State {
    IDLE,
    LOADING,
    LOADED,
    SERVER_ERROR_WITH_DATA,
    NO_INTERNET_ERROR_WITH_DATA,
    SERVER_ERROR,
    NO_INTERNET_ERROR
}
