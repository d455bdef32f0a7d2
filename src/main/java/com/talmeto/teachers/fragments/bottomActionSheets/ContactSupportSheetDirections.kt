/*
 * Builds the navigation target out of the contact support sheet, carrying one class id. The
 * companion factory returns it as a SavedStateSource whose id names the action and whose saveState
 * bundles the argument. Equality and hashing use only classId, so two targets with the same id are
 * interchangeable.
 */
package com.talmeto.teachers.fragments.bottomActionSheets

import android.os.Bundle

import unnamed.R
import unnamed.SavedStateSource

class ContactSupportSheetDirections private constructor() {
    companion object {
        fun toContactSupport(classId: String): SavedStateSource =
            ToContactSupportFragment(classId)
    }
    
    class ToContactSupportFragment(
        val classId: String
    ) : SavedStateSource {
        override val id = R.id.toContactSupportFragment
        override fun saveState(): Bundle = Bundle().apply {
            putString("classId", classId)
        }
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToContactSupportFragment) return false
            if (classId != other.classId) return false
            return true
        }
        
        override fun hashCode(): Int = classId.hashCode()
        
        override fun toString(): String =
            "ToContactSupportFragment(classId=$classId)"
    }
}
