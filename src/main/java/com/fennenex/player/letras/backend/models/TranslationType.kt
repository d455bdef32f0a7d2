/*
 * Pairs each translation origin with its integer type code.
 */
package com.fennenex.player.letras.backend.models

enum class TranslationType(val type: Int) {
    USER(0),
    GOOGLE(1);

    companion object
}
