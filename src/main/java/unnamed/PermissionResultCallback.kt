package unnamed

/** Asks the screen that shows an info view to request the given permissions. */
fun interface PermissionResultCallback {
    fun requestPermissions(permissions: Array<String>)
}
