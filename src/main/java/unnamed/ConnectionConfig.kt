/*
 * Mutable holder for connection credentials plus device and app identity strings; every field
 * starts as zero or empty, and only platform is fixed, to ANDROID.
 */
package unnamed

import type.Platform

class ConnectionConfig {
    var port: Int = 0
    var user: String = ""
    var host: String = ""
    var password: String = ""
    val platform: Platform = Platform.ANDROID

    /** The device registration sent to the account server (AddRegId). */
    var profileId: Int = 0
    var instanceId: String = ""
    var regId: String = ""
    var appBundleID: String = ""
    var appName: String = ""
    var appVersion: String = ""
    var libraryVersion: String = ""
}
