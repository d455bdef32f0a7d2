/*
 * Initializes CCIDManager with the startup context during App Startup, and declares no
 * dependencies that would order it among the other initializers.
 */
package com.fennenex.player.letras.appstartup

import android.content.Context
import com.talmeto.utilccid.CCIDManager
import androidx.startup.Initializer

class CCIDManagerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        CCIDManager.initialize(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf()
    }
}
