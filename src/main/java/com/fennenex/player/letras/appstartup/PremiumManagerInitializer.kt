/*
 * Hands App Startup the PremiumManager instance from getInstance(context) as its result, and
 * declares no dependencies.
 */
package com.fennenex.player.letras.appstartup

import android.content.Context
import androidx.startup.Initializer
import unnamed.PremiumManager

class PremiumManagerInitializer : Initializer<PremiumManager> {

    override fun create(context: Context): PremiumManager {
        return PremiumManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf()
    }
}
