/*
 * Picks the random implementation: PlatformRandom when the SDK level is 34 or higher or unknown,
 * otherwise the superclass default.
 */
package unnamed

internal open class SdkVersionProvider : PlatformImplementations() {
    object BuildVersion {
        /**
         * Read reflectively. It is null when the class or field is missing, the value is not an
         * Int, or it is zero or negative, as on a plain JVM.
         */
        @JvmField
        val SDK_INT: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    private fun isSdkAtLeast(
        version: Int,
    ): Boolean {
        val sdkInt = BuildVersion.SDK_INT
        // An unknown SDK version counts as recent enough
        return sdkInt == null || sdkInt >= version
    }

    override fun createPlatformImpl(): Random2 {
        if (isSdkAtLeast(34)) {
            return PlatformRandom()
        }

        return super.createPlatformImpl()
    }
}
