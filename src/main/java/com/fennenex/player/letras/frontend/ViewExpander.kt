/*
 * Only defines State values: uninitialized, expanded and collapsed.
 */
package com.fennenex.player.letras.frontend

class ViewExpander {
    enum class State {
        UNINITIALIZED, EXPANDED, COLLAPSED
    }
}
