/*
 * Holds nullable lg, md and sm strings for the optional videoThumbs field of IcmClassModel.
 */
package com.fennenex.player.letras.academy.clean.data.models.aprenda.icm

data class ThumbsVideoModel(val lg: String?, val md: String?, val sm: String?)
