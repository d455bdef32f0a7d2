// Minimal version written by part/account for backend/Settings.kt while the full file
// com/talmeto/utilccid/CCIDManager.kt is not in the build; delete this file when that one comes in.
package com.talmeto.utilccid

object CCIDManager {

    fun isInitialized(): Boolean = false
}
