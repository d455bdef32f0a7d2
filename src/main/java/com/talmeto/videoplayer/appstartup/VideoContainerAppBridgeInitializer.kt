/*
 * Registers with AndroidX App Startup: create initializes the shared VideoContainerAppBridge
 * instance with the context and returns it, depending on no other initializer.
 */
package com.talmeto.videoplayer.appstartup

import android.content.Context
import androidx.startup.Initializer
import unnamed.VideoContainerAppBridge

internal class VideoContainerAppBridgeInitializer : Initializer<VideoContainerAppBridge> {
    override fun create(context: Context): VideoContainerAppBridge {
        VideoContainerAppBridge.Companion.instance.init(context)
        return VideoContainerAppBridge.Companion.instance
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf()
}
