/*
 * Builds the navigation request for the report bottom sheet, carrying seven values about a class.
 * Strings and the int go straight into the Bundle, while the TimePeriod and ReportStatus objects
 * are stored as Parcelable or Serializable depending on which interface their class implements.
 * That choice is made each time the arguments Bundle is read, not when the factory is called.
 */
package com.talmeto.teachers.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talmeto.academyapi.type.ReportStatus
import com.talmeto.teachers.entities.TimePeriod
import java.io.Serializable
import unnamed.ResourceIds2

class ReportSheetDirections private constructor() {
    private data class ReportSheetAction(
        val teacherName: String,
        val thumbUrl: String?,
        val classTime: TimePeriod,
        val languageName: String,
        val classId: String,
        val reportStatus: ReportStatus,
        val reportTimeLimit: Int
    ): NavDirections {
        /**
         * actionId is set when the instance is created and is then fixed for that instance.
         */
        override val actionId: Int = ResourceIds2.actionToReportBottomSheet

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("teacherName", this.teacherName)
                // thumbUrl is nullable, and a null value is stored under its key as null, not left
                // out.
                bundle.putString("thumbUrl", this.thumbUrl)
                // The check runs by reflection on the declared TimePeriod class. Parcelable is
                // tested first, so a class implementing both interfaces goes in as Parcelable. If
                // it implements neither, the exception is thrown only when arguments is read, not
                // when toReportBottomSheet is called.
                if (Parcelable::class.java.isAssignableFrom(TimePeriod::class.java)) {
                    bundle.putParcelable("classTime", this.classTime as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TimePeriod::class.java)) {
                    bundle.putSerializable("classTime", this.classTime as Serializable)
                } else {
                    throw UnsupportedOperationException(TimePeriod::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.putString("languageName", this.languageName)
                bundle.putString("classId", this.classId)
                // The same choice applies to ReportStatus. An enum class would take the
                // Serializable branch, because every Java enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(ReportStatus::class.java)) {
                    bundle.putParcelable("reportStatus", this.reportStatus as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ReportStatus::class.java)) {
                    bundle.putSerializable("reportStatus", this.reportStatus as Serializable)
                } else {
                    throw UnsupportedOperationException(ReportStatus::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // reportTimeLimit is stored as given, with no range check.
                bundle.putInt("reportTimeLimit", this.reportTimeLimit)
                return bundle
            }

        /**
         * This replaces the data-class default, giving for example
         * "ToReportBottomSheetFragment(teacherName=A, thumbUrl=null, ...)".
         */
        override fun toString(): String =
            "ToReportBottomSheetFragment(teacherName=$teacherName, thumbUrl=$thumbUrl, classTime=$classTime" +
                ", languageName=$languageName, classId=$classId, reportStatus=$reportStatus, reportTimeLimit=$reportTimeLimit)"
    }

    companion object {
        fun toReportBottomSheet(
            teacherName: String,
            thumbUrl: String?,
            classTime: TimePeriod,
            languageName: String,
            classId: String,
            reportStatus: ReportStatus,
            reportTimeLimit: Int
        ): NavDirections = ReportSheetAction(teacherName, thumbUrl, classTime, languageName,
            classId, reportStatus, reportTimeLimit)
    }
}
