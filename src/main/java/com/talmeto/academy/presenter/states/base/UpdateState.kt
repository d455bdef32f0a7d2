/*
 * Update states: undefined, being determined, undeterminable, required and not required.
 */
package com.talmeto.academy.presenter.states.base

enum class UpdateState {
    UNDEFINED,
    TRYING_DEFINE,
    CANNOT_DEFINE,
    REQUIRE,
    NOT_REQUIRE
}
