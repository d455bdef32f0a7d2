/*
 * Lists page load states: loading, success, and two kinds of error.
 */
package com.talmeto.onboard.letras.presenter.states

enum class PageState {
    LOADING, SUCCESS, SERVER_ERROR, NO_INTERNET_ERROR
}
