/*
 * Turns a navigation Bundle into ReportBottomSheetFragmentArgs, reading each of the seven keys in
 * the order the constructor lists them. Every key must be present, or an IllegalArgumentException
 * names it as missing. Every value except thumbUrl must also be non-null. Strings and the Int come
 * from typed getters. TimePeriod and ReportStatus are read with the untyped get and cast, after a
 * reflective check that their class is Parcelable or Serializable.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talmeto.academyapi.type.ReportStatus
import com.talmeto.teachers.entities.TimePeriod
import java.io.Serializable

data class ReportBottomSheetFragmentArgs(
        val teacherName: String,
        val thumbUrl: String?,
        val classTime: TimePeriod,
        val languageName: String,
        val classId: String,
        val reportStatus: ReportStatus,
        val reportTimeLimit: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportBottomSheetFragmentArgs {
            // Custom Parcelable or Serializable values such as TimePeriod and ReportStatus are
            // unmarshalled with this class's loader rather than whatever loader the Bundle
            // carried.
            bundle.classLoader = ReportBottomSheetFragmentArgs::class.java.classLoader
            var teacherName : String? = null
            // A missing key and a key mapped to null fail with different messages, so the caller
            // can tell which case happened.
            if (bundle.containsKey("teacherName")) {
                teacherName = bundle.getString("teacherName")
                if (teacherName == null) {
                    throw IllegalArgumentException("Argument \"teacherName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"teacherName\" is missing and does not have an android:defaultValue")
            }
            // Named arguments are evaluated top to bottom, so the first bad key in this order is
            // the one reported. thumbUrl is the exception to the non-null rule: its key must
            // exist, but its value may be null.
            return ReportBottomSheetFragmentArgs(
                teacherName = teacherName,
                thumbUrl = if (bundle.containsKey("thumbUrl")) bundle.getString("thumbUrl") else throw IllegalArgumentException("Required argument \"thumbUrl\" is missing and does not have an android:defaultValue"),
                classTime = if (bundle.containsKey("classTime")) {
                    // The check runs on the class, not on the stored value. If the type
                    // implemented neither interface, every call with the key present would throw,
                    // even when the value was null.
                    if (Parcelable::class.java.isAssignableFrom(TimePeriod::class.java) || Serializable::class.java.isAssignableFrom(TimePeriod::class.java)) {
                        // The nullable cast lets a stored null reach the elvis, which reports it
                        // as an IllegalArgumentException. A value of another type fails the cast
                        // with ClassCastException.
                        bundle.get("classTime") as TimePeriod?
                            ?: throw IllegalArgumentException("Argument \"classTime\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException("${TimePeriod::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"classTime\" is missing and does not have an android:defaultValue")
                },
                languageName = when {
                    bundle.containsKey("languageName") -> bundle.getString("languageName").let {
                        if (it == null) {
                            throw IllegalArgumentException("Argument \"languageName\" is marked as non-null but was passed a null value.")
                        }
                        it
                    }
                    else -> throw IllegalArgumentException("Required argument \"languageName\" is missing and does not have an android:defaultValue")
                },
                classId = if (bundle.containsKey("classId")) bundle.getString("classId").let {
                    if (it == null) {
                        throw IllegalArgumentException("Argument \"classId\" is marked as non-null but was passed a null value.")
                    }
                    it
                } else throw IllegalArgumentException("Required argument \"classId\" is missing and does not have an android:defaultValue"),
                reportStatus = if (bundle.containsKey("reportStatus")) {
                    if (Parcelable::class.java.isAssignableFrom(ReportStatus::class.java) || Serializable::class.java.isAssignableFrom(ReportStatus::class.java)) {
                        bundle.get("reportStatus") as ReportStatus?
                            ?: throw IllegalArgumentException("Argument \"reportStatus\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException("${ReportStatus::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"reportStatus\" is missing and does not have an android:defaultValue")
                },
                reportTimeLimit = when {
                    // Only presence is checked here. Bundle.getInt falls back to 0 if the key
                    // holds a non-Int value.
                    bundle.containsKey("reportTimeLimit") -> bundle.getInt("reportTimeLimit")
                    else -> throw IllegalArgumentException("Required argument \"reportTimeLimit\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
