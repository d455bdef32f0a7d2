/*
 * Answers questions about the device: who made it, whether certain other apps are installed,
 * whether it is low RAM, and whether picture-in-picture is present and allowed. The manufacturer
 * flags are computed once per instance from Build.MANUFACTURER. The other checks query the
 * PackageManager or system services on every call and keep no state. shouldApplyPipWorkaround
 * combines a manufacturer flag with the low-RAM check.
 */
package com.fennenex.player.letras.backend

import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import com.fennenex.player.letras.backend.utils.OtherPlayer
import java.util.Locale

/**
 * Provides useful information about current device state.
 */
class DeviceInformation {

    /**
     * Lowercased with Locale.ROOT so matching against the lowercase Manufacturer ids does not
     * depend on the device locale; the flags use substring matching, so any manufacturer string
     * that contains an id counts.
     */
    private val manufacturer: String = Build.MANUFACTURER.lowercase(Locale.ROOT)
    val isXiaomi = manufacturer.contains(Manufacturer.XIAOMI.id)
    val isZenfone = manufacturer.contains(Manufacturer.ZENFONE.id)
    val isSamsung = manufacturer.contains(Manufacturer.SAMSUNG.id)

    /**
     * Flags 0 asks for no extra package details, since only the lookup's success matters; a
     * NameNotFoundException is treated as not installed.
     */
    fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Returns true at the first of the player's package names that is found, because any() stops
     * at the first hit.
     */
    fun isDeezerInstalled(packageManager: PackageManager): Boolean {
        return OtherPlayer.DEEZER
            .allPackageNames
            .any { isPackageInstalled(packageManager, it) }
    }

    fun isInstagramInstalled(packageManager: PackageManager): Boolean {
        return isPackageInstalled(
            packageManager = packageManager,
            packageName = Packages.INSTAGRAM.packageName
        )
    }

    fun isSpotifyInstalled(packageManager: PackageManager): Boolean {
        return OtherPlayer.SPOTIFY
            .allPackageNames
            .any { isPackageInstalled(packageManager, it) }
    }

    /**
     * Checks the regular TikTok package first and looks up the Lite package only when the regular
     * one is missing.
     */
    fun isTikTokInstalled(packageManager: PackageManager): Boolean {
        return isPackageInstalled(
            packageManager = packageManager,
            packageName = Packages.TIK_TOK.packageName
        )
            || isPackageInstalled(
            packageManager = packageManager,
            packageName = Packages.TIK_TOK_LITE.packageName
        )
    }

    /**
     * Returns true if the android is considered low ram.
     */
    fun isLowRamDevice(context: Context): Boolean {
        return (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
    }

    /** Low-RAM devices don't offer notification-listener access. */
    fun isNotificationListenerUnavailable(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    fun canEnterPictureInPicture(context: Context): Boolean {
        val packageName = context.packageName
        // If the AppOpsManager is null, both branches compare null with MODE_ALLOWED and so return
        // false.
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // unsafeCheckOpNoThrow is available from API 29 (Q).
            appOps?.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(),
                packageName
            ) == AppOpsManager.MODE_ALLOWED
        } else {
            // Versions below Q use checkOpNoThrow instead.
            appOps?.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(),
                packageName
            ) == AppOpsManager.MODE_ALLOWED
        }
    }

    fun hasPictureInPictureFeature(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    /**
     * Only Xiaomi or Asus devices that are not low RAM qualify; the Samsung flag plays no part
     * here.
     */
    fun shouldApplyPipWorkaround(context: Context): Boolean {
        return (isXiaomi || isZenfone) && !isLowRamDevice(context)
    }

    enum class Manufacturer(val id: String) {
        XIAOMI(id = "xiaomi"),
        ZENFONE(id = "asus"),
        SAMSUNG(id = "samsung");
    }

    enum class Packages(val packageName: String) {
        INSTAGRAM(packageName = "com.instagram.android"),
        TIK_TOK(packageName = "com.zhiliaoapp.musically"),
        TIK_TOK_LITE(packageName = "com.zhiliaoapp.musically.go");
    }
}
