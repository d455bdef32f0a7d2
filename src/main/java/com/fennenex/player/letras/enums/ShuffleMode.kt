package com.fennenex.player.letras.enums

/**
 * A shuffle mode is composed by two main properties: isEnabled and isForced.
 * The first defines if shuffle must be enabled or disabled, and the second defines if
 * this preference is a forced requirement or just a preference.
 */
enum class ShuffleMode(val isEnabled: Boolean, val isForced: Boolean) {
    /**
     * When isForced is true, isEnabled is a requirement rather than a preference; all four
     * combinations are listed.
     */
    PREFERABLY_ENABLED(true, false),
    PREFERABLY_DISABLED(false, false),
    FORCIBLY_ENABLED(true, true),
    FORCIBLY_DISABLED(false, true);
}
