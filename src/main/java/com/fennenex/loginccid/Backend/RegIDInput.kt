package com.fennenex.loginccid.Backend

import type.Platform

/**
 * @param regID	        Return the current registration ID for the app. If there is no registration ID, the String empty is returned.
 * @param app           Current app name.
 * @param platform      The platform.
 * @param appProvider   PALCOMP3(FACEBOOK_PALCOMP3),
 *                      LETRAS(FACEBOOK_LETRAS),
 *                      CIFRACLUB(FACEBOOK_CIFRACLUB),
 *                      GERENCIADOR(FACEBOOK_GERENCIADOR)
 * @param facebookPermissions	List of Facebook permissions allowed by the current user.
 */
class RegIDInput(
    val regID: String = "",
    val instanceID: String = "",
    val app: String = "",
    val platform: Platform? = null,
    @Transient
    val appProvider: AppProvider,
    @Transient
    val facebookPermissions: List<String>,
)
