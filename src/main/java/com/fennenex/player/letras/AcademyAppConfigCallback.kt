package com.fennenex.player.letras

/**
 * Registered with AcademyAppConfigManager by LetrasApp.
 */
interface AcademyAppConfigCallback
