/*
 * These are the screens an opener can route to. Objects need no data; data classes carry the ids
 * their screen needs and compare by value. Because the class is sealed, a when over it is checked
 * for exhaustiveness.
 */
package com.talmeto.teachers.presenter.opener

sealed class OpenerDestination {
    object Home : OpenerDestination()
    object EditContact : OpenerDestination()
    object MyTeachers : OpenerDestination()
    object ManageSubscription : OpenerDestination()
    object ClassesHistory : OpenerDestination()
    object ClassesSchedule : OpenerDestination()
    data class ClassScheduler(val contractId: String) : OpenerDestination()
    data class UpdateCard(val contractId: String) : OpenerDestination()
    data class ClassRescheduler(val classId: String, val contractId: String): OpenerDestination()
    data class TeacherProfile(val teacherId: String) : OpenerDestination()
}
