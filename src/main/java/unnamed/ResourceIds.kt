package unnamed

/** Whether [resId] names a resource: null and 0 (which aapt never assigns) do not. */
fun isValidResource(resId: Int?): Boolean = resId != null && resId != 0
