/*
 * Pairs a watched flag with a Float percentage; this type does not check either value against the
 * other.
 */
package com.fennenex.player.letras.academy.clean.data.models.aprenda.icm

data class Progress(val watched: Boolean, val percentage: Float)
