/*
 * Three loading states: not loaded, loading and loaded.
 */
package com.fennenex.player.letras.enums

enum class LoadingState {
    NOT_LOADED,
    LOADING,
    LOADED,
}
