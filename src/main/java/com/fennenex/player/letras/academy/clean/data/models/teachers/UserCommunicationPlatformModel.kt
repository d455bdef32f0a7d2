/*
 * Pairs a communication platform with an identifier on it that may be null.
 */
package com.fennenex.player.letras.academy.clean.data.models.teachers

data class UserCommunicationPlatformModel(
    val identifier: String?,
    val platform: CommunicationPlatformModel
)
