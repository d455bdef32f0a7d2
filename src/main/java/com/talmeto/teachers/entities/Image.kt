/*
 * Holds an optional full-size URL and thumbnail URL, both null by default.
 */
package com.talmeto.teachers.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
    val url: String? = null,
    val thumbUrl: String? = null
) : Parcelable
