/*
 * Value holder for a platform whose id, name and image are each nullable.
 */
package com.fennenex.player.letras.academy.clean.data.models.teachers

data class CommunicationPlatformModel(
    val id: String?,
    val name: String?,
    val image: String?
)
