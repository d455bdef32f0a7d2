/*
 * Holds a cycle's total, scheduled and pending-schedule class counts.
 */
package com.fennenex.player.letras.academy.clean.data.models.teachers

data class CycleModel(
    val classCount: Int,
    val scheduledClassCount: Int,
    val pendingScheduleClassCount: Int
)
