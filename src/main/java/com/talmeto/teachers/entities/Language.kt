/*
 * Wraps an ISO 639-1 code and derives display names from java.util.Locale on each access; only the
 * code is parceled.
 */
package com.talmeto.teachers.entities

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class Language(private val iso639_1Code: String) : Parcelable {

    @IgnoredOnParcel
    val name: String
        get() = Locale(iso639_1Code).displayName

    @IgnoredOnParcel
    val capitalizedName: String
        get() {
            // Title-cases the first character with the default locale, so "español" becomes
            // "Español".
            return name.replaceFirstChar {
                it.titlecase(
                    Locale.getDefault()
                )
            }
        }
}
