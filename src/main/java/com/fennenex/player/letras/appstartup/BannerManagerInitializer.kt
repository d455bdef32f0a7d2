/*
 * Gives App Startup the BannerManager instance built from the startup context. Listing
 * RemoteConfigInitializer as a dependency makes the remote config repository get created first.
 */
package com.fennenex.player.letras.appstartup

import android.content.Context
import unnamed.BannerManager
import androidx.startup.Initializer

class BannerManagerInitializer : Initializer<BannerManager> {

    override fun create(context: Context): BannerManager {
        return BannerManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf<Class<out Initializer<*>>>(
            RemoteConfigInitializer::class.java
        )
    }
}
