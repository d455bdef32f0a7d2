package unnamed

import android.content.Context

/** The video player module's application context, set at start-up by VideoContainerAppBridgeInitializer. */
class VideoContainerAppBridge {
    lateinit var applicationContext: Context

    fun init(context: Context) {
        applicationContext = context.applicationContext
    }

    companion object {
        val instance = VideoContainerAppBridge()
    }
}
