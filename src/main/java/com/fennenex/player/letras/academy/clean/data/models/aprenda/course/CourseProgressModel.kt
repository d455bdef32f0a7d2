/*
 * A course progress entry: a status code plus its creation date.
 */
package com.fennenex.player.letras.academy.clean.data.models.aprenda.course

import java.util.Date

data class CourseProgressModel(val status: Int, val createdAt: Date)
