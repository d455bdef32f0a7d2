/*
 * Holds three nullable strings, lg, md and sm, used as the active entry of ThumbsModel.
 */
package com.fennenex.player.letras.academy.clean.data.models.aprenda.icm

data class ActiveModel(val lg: String?, val md: String?, val sm: String?)
