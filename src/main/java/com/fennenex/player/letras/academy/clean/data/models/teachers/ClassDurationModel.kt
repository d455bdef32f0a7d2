/*
 * Wraps a minute count; as a plain class, instances compare by identity.
 */
package com.fennenex.player.letras.academy.clean.data.models.teachers

class ClassDurationModel(
    val minutes: Int
)
