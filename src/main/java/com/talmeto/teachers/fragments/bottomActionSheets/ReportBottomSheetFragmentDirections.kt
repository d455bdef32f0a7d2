/*
 * Builds the navigation to the contact-support screen, passing the class id as the string argument
 * classId.
 */
package com.talmeto.teachers.fragments.bottomActionSheets

import android.os.Bundle
import androidx.navigation.NavDirections
import unnamed.R

/** From the class sheet to the contact-support form about that class. */
class ReportBottomSheetFragmentDirections private constructor() {
    /**
     * Being a data class, two directions for the same class id are equal; a new Bundle is built on
     * each read of arguments.
     */
    private data class ToContactSupport(val classId: String) : NavDirections {
        override val actionId: Int = R.id.toContactSupportFragment

        override val arguments: Bundle
            get() = Bundle().apply { putString("classId", classId) }
    }

    companion object {
        fun toContactSupport(classId: String): NavDirections = ToContactSupport(classId)
    }
}
