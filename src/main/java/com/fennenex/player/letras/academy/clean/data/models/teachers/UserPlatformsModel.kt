/*
 * Groups contact and class platform lists, the same pair that TeacherModel carries.
 */
package com.fennenex.player.letras.academy.clean.data.models.teachers

data class UserPlatformsModel(
    val contactPlatforms: List<UserCommunicationPlatformModel>,
    val classPlatforms: List<UserCommunicationPlatformModel>
)
