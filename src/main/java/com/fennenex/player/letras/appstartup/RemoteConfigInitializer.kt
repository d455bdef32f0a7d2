/*
 * Returns the shared AppRemoteConfigRepository from getOrCreate without using the context;
 * BannerManagerInitializer depends on it, so this one runs first.
 */
package com.fennenex.player.letras.appstartup

import android.content.Context
import unnamed.AppRemoteConfigRepository
import androidx.startup.Initializer

class RemoteConfigInitializer : Initializer<AppRemoteConfigRepository> {

    override fun create(context: Context): AppRemoteConfigRepository {
        return AppRemoteConfigRepository.getOrCreate()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf()
    }
}
