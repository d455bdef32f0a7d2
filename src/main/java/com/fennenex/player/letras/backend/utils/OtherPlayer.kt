/*
 * Identifies other media apps by Android package name, each with a main name and optional
 * alternates. fromPackageName returns the first entry whose main or alternate name matches, or
 * null.
 */
package com.fennenex.player.letras.backend.utils

enum class OtherPlayer(
    val mainPackageName: String,
    val alternativePackageNames: Array<String>? = null
) {
    SPOTIFY(
        "com.spotify.music",
        arrayOf(
            "com.spotify.mobile",
            "com.fennenex.player.letras.integrations.spotify"
        )
    ),
    DEEZER("deezer.android.app"),

    NOW_PLAYING("com.google.intelligence.sense"),
    NOW_PLAYING_ANDROID_12(
        "com.google.android.as"
    );

    /**
     * Alternates come first and the main name last, so SPOTIFY yields three names.
     */
    val allPackageNames: Array<String> get() = alternativePackageNames?.plus(mainPackageName) ?: arrayOf(mainPackageName)

    companion object {
        fun fromPackageName(packageName: String): OtherPlayer? {
            return values().firstOrNull {
                it.mainPackageName == packageName ||
                    it.alternativePackageNames?.contains(packageName) == true
            }
        }
    }
}
