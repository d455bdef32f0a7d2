/*
 * Extension helpers on ClassScheduleViewModel.SchedulingData. One checks whether its two counts
 * match, and three split its schedule into class-time lists by schedule state. Each filter passes
 * the matching ScheduleState subclass to filterByScheduleState.
 */
package com.talmeto.teachers.teachers.classScheduler.viewModels

import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.enums.ScheduleState
import unnamed.filterByScheduleState

fun ClassScheduleViewModel.SchedulingData.hasEqualCounts() =
  scheduleStateKind == contractCycleClassCount

fun ClassScheduleViewModel.SchedulingData.canceledClassesTimes(): List<ClassTime> =
  schedule.filterByScheduleState(ScheduleState.Canceled::class.java)

fun ClassScheduleViewModel.SchedulingData.concludedClassesTimes(): List<ClassTime> =
  schedule.filterByScheduleState(ScheduleState.Concluded::class.java)

fun ClassScheduleViewModel.SchedulingData.scheduledClassesTimes(): List<ClassTime> =
  schedule.filterByScheduleState(ScheduleState.Scheduled::class.java)
