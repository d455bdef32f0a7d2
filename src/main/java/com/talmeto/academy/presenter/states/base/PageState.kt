/*
 * Page states: idle, required update, loading, loaded and two error kinds.
 */
package com.talmeto.academy.presenter.states.base

enum class PageState {
    IDLE,
    REQUIRE_APP_UPDATE,
    LOADING,
    LOADED,
    SERVER_ERROR,
    NO_INTERNET_ERROR
}
