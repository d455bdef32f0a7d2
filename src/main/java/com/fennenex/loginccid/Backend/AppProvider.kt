package com.fennenex.loginccid.Backend

import type.Provider

/**
 *  Enum used to identifier each of the applications that uses the LoginCcid.
 */
enum class AppProvider(val provider: Provider) {
    /**
     * Each app maps to its own Facebook Provider value.
     */
    PALCOMP3(Provider.FACEBOOK_PALCOMP3),
    LETRAS(Provider.FACEBOOK_LETRAS),
    CIFRACLUB(Provider.FACEBOOK_CIFRACLUB),
    GERENCIADOR(Provider.FACEBOOK_GERENCIADOR),
}
