/*
 * Holds one scheduled class: teacher, class platforms, time window, type and status, its index
 * among the contract's classes, reschedule data and the contract's own dates. equals and hashCode
 * are written by hand but cover the same sixteen properties in the same order, so equal objects
 * always hash alike. A new property must be added to both methods, or equal objects could hash
 * differently.
 */
package com.talmeto.teachers.entities

import com.talmeto.academyapi.type.ClassStatus
import com.talmeto.academyapi.type.ClassType
import com.talmeto.academyapi.type.RescheduleStatus
import unnamed.Timestamp

data class AcademyClass(
    val classId: String,
    val teacherName: String,
    val teacherThumb: String?,
    val classPlatforms: List<Contact>,
    val startDate: Timestamp?,
    val endDate: Timestamp?,
    val classType: ClassType,
    val classStatus: ClassStatus,
    val language: Language,
    val index: Int,
    val totalClasses: Int,
    val rescheduleStatus: RescheduleStatus,
    val rescheduleTimeLimit: Int,
    val contractId: String,
    val contractStartDate: Timestamp?,
    val contractEndDate: Timestamp?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A data class is final, so this check admits only AcademyClass instances themselves.
        if (other !is AcademyClass) return false

        if (classId != other.classId) return false
        if (teacherName != other.teacherName) return false
        if (teacherThumb != other.teacherThumb) return false
        // List equality is element by element using Contact's generated equals. ContactTool is a
        // plain class, so two Contacts match only if they hold the same ContactTool instance.
        if (classPlatforms != other.classPlatforms) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (classType != other.classType) return false
        if (classStatus != other.classStatus) return false
        if (language != other.language) return false
        if (index != other.index) return false
        if (totalClasses != other.totalClasses) return false
        if (rescheduleStatus != other.rescheduleStatus) return false
        if (rescheduleTimeLimit != other.rescheduleTimeLimit) return false
        if (contractId != other.contractId) return false
        if (contractStartDate != other.contractStartDate) return false
        if (contractEndDate != other.contractEndDate) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold: each step multiplies the running value by 31 and adds the
        // next field's hash. Null fields add 0, and Int fields add their value directly. For
        // example, classId hash 1 and teacherName hash 2 give 31*1+2 = 33 after two steps. Int
        // overflow simply wraps.
        var result = classId.hashCode()
        result = 31 * result + teacherName.hashCode()
        result = 31 * result + (teacherThumb?.hashCode() ?: 0)
        result = 31 * result + classPlatforms.hashCode()
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + classType.hashCode()
        result = 31 * result + classStatus.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + index
        result = 31 * result + totalClasses
        result = 31 * result + rescheduleStatus.hashCode()
        result = 31 * result + rescheduleTimeLimit
        result = 31 * result + contractId.hashCode()
        result = 31 * result + (contractStartDate?.hashCode() ?: 0)
        result = 31 * result + (contractEndDate?.hashCode() ?: 0)
        return result
    }
}
