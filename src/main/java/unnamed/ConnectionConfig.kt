package unnamed

import type.Platform

/**
 * Empty strings and port 0 until set; platform is always ANDROID.
 */
class ConnectionConfig {
    var port: Int = 0
    var user: String = ""
    var host: String = ""
    var password: String = ""
    val platform: Platform = Platform.ANDROID
}
