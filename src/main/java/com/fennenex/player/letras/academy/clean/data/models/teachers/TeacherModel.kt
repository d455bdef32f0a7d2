/*
 * Immutable teacher record with an id, name, optional image URL, two platform lists and an integer
 * scheduling limit.
 */
package com.fennenex.player.letras.academy.clean.data.models.teachers

data class TeacherModel(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val contactPlatforms: List<UserCommunicationPlatformModel>,
    val classPlatforms: List<UserCommunicationPlatformModel>,
    val schedulingClassesLimitTime: Int
)
