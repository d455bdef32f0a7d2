/*
 * Enumerates the players-integration pop-up kinds, with NONE as the no-pop-up value.
 */
package com.fennenex.player.letras.mainactivity.domain.usecases.playersintegration

public enum class PlayersIntegrationPopUpType {
    INFORMATIVE,
    CONNECTION,
    NONE;
}
