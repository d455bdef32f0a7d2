/*
 * Builds the navigation target out of the reschedule sheet, carrying a contract id and a class id.
 * The companion factory returns it as a SavedStateSource whose id names the action. saveState puts
 * both values under keys matching the property names.
 */
package com.talmeto.teachers.fragments.bottomActionSheets

import android.os.Bundle

import unnamed.R
import unnamed.SavedStateSource

class RescheduleSheetDirections private constructor() {
    companion object {
        fun toAcademyClassRescheduler(
            contractId: String,
            classId: String
        ): SavedStateSource =
            ToAcademyClassReschedulerFragment(contractId, classId)
    }
    
    class ToAcademyClassReschedulerFragment(
        val contractId: String,
        val classId: String
    ) : SavedStateSource {
        override val id = R.id.toAcademyClassReschedulerFragment
        override fun saveState(): Bundle = Bundle().apply {
            putString("contractId", contractId)
            putString("classId", classId)
        }
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToAcademyClassReschedulerFragment) return false
            if (contractId != other.contractId) return false
            if (classId != other.classId) return false
            return true
        }
        
        /**
         * Combines the two hashes as 31 times the contract hash plus the class hash. This uses the
         * same two fields that equals compares, so equal targets always hash alike.
         */
        override fun hashCode(): Int {
            var result = contractId.hashCode()
            result = 31 * result + classId.hashCode()
            return result
        }
        
        override fun toString(): String =
            "ToAcademyClassReschedulerFragment(contractId=$contractId, classId=$classId)"
    }
}
