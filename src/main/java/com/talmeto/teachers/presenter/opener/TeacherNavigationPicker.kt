/*
 * Turns an Intent's extras into an OpenerDestination. parseIntent reads a page id and three string
 * ids, looks up the NavigationPageEnum constant for the page id, and passes everything to
 * createDestination, which builds the matching destination. A missing page extra means HOME. An
 * unknown page id throws.
 */
package com.talmeto.teachers.presenter.opener

import android.content.Intent

class TeacherNavigationPicker {

    fun parseIntent(intent: Intent): OpenerDestination {
        // If the page extra is absent, HOME.id (0) is used, so an intent without extras opens
        // Home.
        val pageOrdinal = intent.getIntExtra(
            PAGE_BUNDLE_KEY,
            NavigationPageEnum.HOME.id
        )

        // Missing ids become empty strings, so destinations are always built with non-null ids,
        // even when the sender omitted them.
        val teacherId = intent.getStringExtra(TEACHER_ID_PARAM_BUNDLE_KEY).orEmpty()
        val contractId = intent.getStringExtra(CONTRACT_ID_PARAM_BUNDLE_KEY).orEmpty()
        val classId = intent.getStringExtra(CLASS_ID_PARAM_BUNDLE_KEY).orEmpty()

        // For example, a page id of 12 matches no constant, so findById returns null and this
        // throws an IllegalStateException with no message.
        val page = NavigationPageEnum.findById(pageOrdinal) ?: throw IllegalStateException()

        return createDestination(page, teacherId, contractId, classId)
    }

    /**
     * The when has no else branch, so adding an enum constant will not compile until it is mapped
     * here. Ids that the chosen page does not use are ignored.
     */
    fun createDestination(
        page: NavigationPageEnum,
        teacherId: String,
        contractId: String,
        classId: String
    ): OpenerDestination {
        return when (page) {
            NavigationPageEnum.HOME -> OpenerDestination.Home
            NavigationPageEnum.EDIT_CONTACT -> OpenerDestination.EditContact
            NavigationPageEnum.MANAGE_SUBSCRIPTION -> OpenerDestination.ManageSubscription
            NavigationPageEnum.MY_TEACHERS -> OpenerDestination.MyTeachers
            NavigationPageEnum.TEACHER_PROFILE -> OpenerDestination.TeacherProfile(teacherId)
            NavigationPageEnum.UPDATE_CARD -> OpenerDestination.UpdateCard(contractId)
            NavigationPageEnum.CLASS_SCHEDULER -> OpenerDestination.ClassScheduler(contractId)
            NavigationPageEnum.CLASS_RESCHEDULER -> OpenerDestination.ClassRescheduler(
                contractId = contractId,
                classId = classId
            )
            NavigationPageEnum.CLASSES_HISTORY -> OpenerDestination.ClassesHistory
            NavigationPageEnum.CLASSES_SCHEDULE -> OpenerDestination.ClassesSchedule
        }
    }

    /**
     * Lookup uses the explicit id, not the constant's position, so constants can be reordered as
     * long as the ids stay the same.
     */
    enum class NavigationPageEnum(val id: Int) {
        HOME(0),
        EDIT_CONTACT(1),
        MANAGE_SUBSCRIPTION(2),
        MY_TEACHERS(3),
        TEACHER_PROFILE(4),
        UPDATE_CARD(5),
        CLASS_SCHEDULER(6),
        CLASS_RESCHEDULER(7),
        CLASSES_HISTORY(8),
        CLASSES_SCHEDULE(9),
        ;

        companion object {
            /**
             * This scans all constants and returns null when no id matches.
             */
            fun findById(id: Int) = values().find { it.id == id }
        }
    }

    /**
     * Senders must put extras under these exact literal keys. The constants are private, so only
     * this class refers to them by name.
     */
    companion object {
        private const val PAGE_BUNDLE_KEY = "page_bundle_key"
        private const val TEACHER_ID_PARAM_BUNDLE_KEY = "teacher_id_param_bundle_key"
        private const val CONTRACT_ID_PARAM_BUNDLE_KEY = "contract_id_param_bundle_key"
        private const val CLASS_ID_PARAM_BUNDLE_KEY = "class_id_param_bundle_key"
    }
}
