/*
 * Describes a communication tool by id, name and icon URL. Both factories read name, image and id
 * from the nested platform object and pass them to create, which maps image onto iconUrl. As a
 * plain class, not a data class, instances compare by identity.
 */
package com.talmeto.teachers.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.UserContactPlatformBase
import unnamed.UserClassPlatformBase

@Parcelize
class ContactTool(
    val toolId: String = "",
    val toolName: String,
    var iconUrl: String?
) : Parcelable {

    companion object {
        fun fromClassPlatform(classPlatform: UserClassPlatformBase): ContactTool =
            create(classPlatform.classPlatform.name, classPlatform.classPlatform.image, classPlatform.classPlatform.id)


        fun fromContactPlatform(contactPlatform: UserContactPlatformBase): ContactTool =
            create(contactPlatform.contactPlatform.name, contactPlatform.contactPlatform.image, contactPlatform.contactPlatform.id)

        /**
         * Named arguments keep this parameter order (name, iconUrl, id) independent of the
         * constructor's, where toolId comes first.
         */
        fun create(name: String, iconUrl: String?, id: String): ContactTool {
            return ContactTool(
                toolName = name,
                iconUrl = iconUrl,
                toolId = id
            )
        }
    }
}
