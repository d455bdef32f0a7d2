/*
 * Lists the states a modal can be in, including closed after opening.
 */
package com.talmeto.onboard.letras.presenter.states

enum class ModalState {
    CLOSED, OPENED, CLOSED_AFTER_OPENED
}
