/*
 * Holds immutable app, device, SDK and log-environment details with value semantics written out by
 * hand. Equality, hashing and the string form all cover the same six fields, so two instances
 * built from equal arguments compare equal and work interchangeably as map keys.
 */
package unnamed

import com.google.firebase.sessions.LogEnvironment

internal class ApplicationInfo2(
    /** The app ID */
    appId: String,

    /** The device model */
    deviceModel: String,

    /** The version of the session SDK */
    sessionSdkVersion: String,

    /** The OS version */
    osVersion: String,

    /** The environment being logged to */
    logEnvironment: LogEnvironment,

    /** Android-specific application info */
    androidAppInfo: AndroidAppInfo
) {
    val appId: String = appId
    val deviceModel: String = deviceModel
    val sessionSdkVersion: String = sessionSdkVersion
    val osVersion: String = osVersion
    val logEnvironment: LogEnvironment = logEnvironment
    val androidAppInfo: AndroidAppInfo = androidAppInfo
    /**
     * Equal only to another ApplicationInfo2 whose six fields all match; the nested androidAppInfo
     * is compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationInfo2) return false
        if (appId != other.appId) return false
        if (deviceModel != other.deviceModel) return false
        if (sessionSdkVersion != other.sessionSdkVersion) return false
        if (osVersion != other.osVersion) return false
        if (logEnvironment != other.logEnvironment) return false
        if (androidAppInfo != other.androidAppInfo) return false
        return true
    }

    /**
     * Folds the fields in declaration order with the usual multiplier 31, so instances that are
     * equal by equals also hash alike. Integer overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + deviceModel.hashCode()
        result = 31 * result + sessionSdkVersion.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + logEnvironment.hashCode()
        result = 31 * result + androidAppInfo.hashCode()
        return result
    }

    /**
     * The output is labelled ApplicationInfo, not ApplicationInfo2, which matters when searching
     * logs.
     */
    override fun toString(): String {
        return "ApplicationInfo(appId=$appId, deviceModel=$deviceModel, sessionSdkVersion=$sessionSdkVersion, osVersion=$osVersion, logEnvironment=$logEnvironment, androidAppInfo=$androidAppInfo)"
    }
}
