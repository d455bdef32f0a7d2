/*
 * Three connection states: disconnected, connecting and connected.
 */
package com.fennenex.player.letras.enums

enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
