/*
 * Exercises UserContactInfoViewModel and ContactInfoViewModel directly, built with
 * standIn.analytics, with no screen involved. Each load or save is awaited through standIn.await
 * until its LiveData or state reaches LoadResult2.Success. The first test reads, saves and reads
 * again with a fresh view model, so the second read comes from a new load.
 */
package com.talmeto.teachers.teachers.viewModels

import com.talmeto.teachers.teachers.AcademyStandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LoadResult2
import unnamed.UserClassPlatformInput
import unnamed.UserContactPlatformInput

/**
 * The student's contact platforms beside the teachers' (Ana, with Zoom and WhatsApp, and her
 * teacher John, with Zoom and e-mail), through the screens' view models against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ContactPlatformsTest {

    @get:Rule
    val standIn = AcademyStandIn()

    /**
     * Keys the result by platform name; associate keeps the last identifier if two platforms share
     * a name.
     */
    private fun platformsOfMyTeachers(): Map<String, String> {
        val model = UserContactInfoViewModel(standIn.analytics)
        model.loadStudentPlatforms()
        val loaded = standIn.await(model.platformsLiveData) { it is LoadResult2.Success }
        return (loaded as LoadResult2.Success).loadedItem.keys.associate { it.platformName to it.identifier }
    }

    @Test
    fun savedPlatformsAreShownOnReturn() {
        // Before saving, the student's e-mail identifier is empty.
        assertEquals(mapOf("E-mail" to "", "Zoom" to "ana.zoom"), platformsOfMyTeachers())

        val model = UserContactInfoViewModel(standIn.analytics)
        model.saveStudentPlatforms(
            "m-1",
            listOf(UserContactPlatformInput("ana@mail.example", "ct2")),
            listOf(UserClassPlatformInput("ana.zoom", "cp1"))
        )
        // Waits for the save to succeed before reading the platforms back.
        standIn.await(model.saveResultLiveData) { it is LoadResult2.Success }
        // The e-mail now carries the saved address, while Zoom keeps its earlier identifier.
        assertEquals(mapOf("E-mail" to "ana@mail.example", "Zoom" to "ana.zoom"), platformsOfMyTeachers())
    }

    @Test
    fun afterSchedulingTheTeachersPlatformsCarryTheStudentsIdentifiers() {
        val model = ContactInfoViewModel(standIn.analytics)
        model.loadStudentAndTeacherPlatforms("t1")
        val loaded = standIn.await(model.platformsState) { it is LoadResult2.Success } as LoadResult2.Success
        // Compared as an ordered list, so the order of the teacher's platforms matters too.
        assertEquals(
            listOf("E-mail" to "", "Zoom" to "ana.zoom"),
            loaded.loadedItem.teacherPlatforms.map { it.platformName to it.identifier }
        )
    }
}
