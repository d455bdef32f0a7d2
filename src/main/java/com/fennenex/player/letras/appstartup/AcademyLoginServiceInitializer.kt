/*
 * Registers a new CcidAcademyLoginService as ServiceLocator.loginService when the startup
 * initializer runs, and declares no dependencies on the other initializers.
 */
package com.fennenex.player.letras.appstartup

import android.content.Context
import unnamed.CcidAcademyLoginService
import androidx.startup.Initializer
import unnamed.ServiceLocator

class AcademyLoginServiceInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initialize(context)
    }

    /**
     * Qualquer tipo de inicialização referente ao AcademyLoginService deve ser feito aqui.
     */
    private fun initialize(context: Context) {
        registerLoginService()
    }

    private fun registerLoginService() {
        // Each call replaces whatever service was already assigned to the locator.
        ServiceLocator.loginService = CcidAcademyLoginService()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf()
    }
}
