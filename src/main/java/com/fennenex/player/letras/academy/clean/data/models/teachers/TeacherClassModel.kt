/*
 * Immutable record of one class, tied to its contract by id, with a nullable start time, cycle
 * position and reschedule details.
 */
package com.fennenex.player.letras.academy.clean.data.models.teachers

import com.talmeto.academyapi.type.ClassType
import com.talmeto.academyapi.type.RescheduleStatus
import unnamed.Timestamp

data class TeacherClassModel(
    val type: ClassType,
    val id: String,
    val contractId: String,
    val startTime: Timestamp?,
    val cycleIndex: Int,
    val totalClasses: Int,
    val rescheduleTimeLimit: Int,
    val teacher: TeacherModel,
    val languageCode: String,
    val classDurationModel: ClassDurationModel,
    val rescheduleStatus: RescheduleStatus
)
