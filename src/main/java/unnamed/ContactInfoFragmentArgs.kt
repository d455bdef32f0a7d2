/*
 * Carries two navigation arguments, a teacher id and a trial-class flag, as NavArgs, and compares
 * and hashes by both fields. fromBundle reads each key in turn and throws IllegalArgumentException
 * as soon as one is missing or the id is null, so a returned instance always has both values.
 */
package unnamed

import android.os.Bundle

import androidx.navigation.NavArgs

class ContactInfoFragmentArgs(
        public val teacherId: String,
        public val isTrialClass: Boolean
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInfoFragmentArgs) return false

        if (teacherId != other.teacherId) return false
        if (isTrialClass != other.isTrialClass) return false

        return true
    }

    override fun hashCode(): Int {
        var result = teacherId.hashCode()
        result = 31 * result + if (isTrialClass) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ContactInfoFragmentArgs(teacherId=$teacherId, isTrialClass=$isTrialClass)"
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactInfoFragmentArgs {
            // The class loader is set before any read so the Bundle unparcels its contents with
            // this class's loader.
            bundle.classLoader = ContactInfoFragmentArgs::class.java.classLoader
            val __teacherId : String?
            if (bundle.containsKey("teacherId")) {
                __teacherId = bundle.getString("teacherId")
                // A key that is present but maps to null is rejected as well as a missing one.
                if (__teacherId == null) {
                    throw IllegalArgumentException("Argument \"teacherId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"teacherId\" is missing and does not have an android:defaultValue")
            }
            val __isTrialClass : Boolean
            // containsKey is checked first because getBoolean returns false for an absent key,
            // which would hide a missing argument.
            if (bundle.containsKey("isTrialClass")) {
                __isTrialClass = bundle.getBoolean("isTrialClass")
            } else {
                throw IllegalArgumentException("Required argument \"isTrialClass\" is missing and does not have an android:defaultValue")
            }
            return ContactInfoFragmentArgs(__teacherId, __isTrialClass)
        }
    }
}
