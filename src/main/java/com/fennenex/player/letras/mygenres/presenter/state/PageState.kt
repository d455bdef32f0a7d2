package com.fennenex.player.letras.mygenres.presenter.state

/**
 * Keeps the states of the filter my genres page.
 */
enum class PageState {

    /**
     * Load the my genres possible options
     */
    LOADING,

    /**
     * Loaded with successful.
     */
    SUCCESS,

    /**
     * The request to load filters got server error.
     */
    SERVER_ERROR,

    /**
     * The request to load filters got no internet error.
     */
    NO_INTERNET_ERROR
}
