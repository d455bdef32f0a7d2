/*
 * Lists the three states a button can be in: enabled, disabled or loading.
 */
package com.talmeto.cosmosdesignsystem.compose.components.buttons

enum class ButtonState {
    ENABLED,
    DISABLED,
    LOADING
}
