/*
 * Pairs the active and inactive string sets, each with lg, md and sm; both sets are required.
 */
package com.fennenex.player.letras.academy.clean.data.models.aprenda.icm

data class ThumbsModel(val active: ActiveModel, val inactive: InactiveModel)
