/*
 * Links an identifier to its ContactTool, made parcelable by @Parcelize.
 */
package com.talmeto.teachers.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Contact(
    val identifier: String,
    val contactTool: ContactTool
) : Parcelable
