/*
 * Home page variants: undefined, default, or with contracts.
 */
package com.talmeto.academy.presenter.ui.screens

enum class HomePageType {
    UNDEFINED,
    DEFAULT,
    WITH_CONTRACTS
}
