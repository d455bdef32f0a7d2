/*
 * Records an identifier on a platform, marked as either a CONTACT or a CLASS platform; the
 * identifier is mutable.
 */
package com.talmeto.teachers.entities

data class ContactsAndClassesPlatforms(
    var identifier: String,
    val platformId: String,
    val platformName: String,
    val platformType: PlatformType,
) {
    enum class PlatformType {
        CONTACT,
        CLASS
    }
}
