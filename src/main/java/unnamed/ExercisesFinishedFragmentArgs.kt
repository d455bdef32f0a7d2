/*
 * Carries the arguments of a finished-exercises screen as a navigation arguments value and
 * rebuilds it from a Bundle. fromBundle reads eleven keys in turn and fails with
 * IllegalArgumentException on the first one that is missing. It rejects null only for sectionName
 * and sectionDescription; the other strings may be null. equals, hashCode and toString all cover
 * the same eleven fields in the same order, so instances behave as plain values.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The nullable properties are exactly the ones fromBundle accepts as null; every Int is read with
 * getInt, so it can never be null.
 */
class ExercisesFinishedFragmentArgs(
    val nextSectionId: String?,
    val nextModuleId: String?,
    val teacherAvatar: String?,
    val groupId: Int,
    val sectionName: String,
    val sectionDescription: String,
    val courseId: Int,
    val lessonId: Int,
    val ebookUrl: String?,
    val numberExercises: Int,
    val numberCorrect: Int,
) : NavArgs {
    /**
     * Compares field by field in declaration order and stops at the first difference; two nullable
     * strings count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExercisesFinishedFragmentArgs) return false
        if (this.nextSectionId != other.nextSectionId) return false
        if (this.nextModuleId != other.nextModuleId) return false
        if (this.teacherAvatar != other.teacherAvatar) return false
        if (this.groupId != other.groupId) return false
        if (this.sectionName != other.sectionName) return false
        if (this.sectionDescription != other.sectionDescription) return false
        if (this.courseId != other.courseId) return false
        if (this.lessonId != other.lessonId) return false
        if (this.ebookUrl != other.ebookUrl) return false
        if (this.numberExercises != other.numberExercises) return false
        if (this.numberCorrect != other.numberCorrect) return false
        return true
    }

    override fun hashCode(): Int {
        // A null string contributes 0, and each Int field adds its own value; overflow wraps as
        // Int arithmetic does. Example: with the first three strings null and groupId 5, result
        // stays 0 through the first three steps and becomes 31*0+5 = 5 at the groupId step. The
        // sectionName step then gives 155 plus the hash of sectionName.
        var result = nextSectionId?.hashCode() ?: 0
        result = 31 * result + (nextModuleId?.hashCode() ?: 0)
        result = 31 * result + (teacherAvatar?.hashCode() ?: 0)
        result = 31 * result + groupId
        result = 31 * result + sectionName.hashCode()
        result = 31 * result + sectionDescription.hashCode()
        result = 31 * result + courseId
        result = 31 * result + lessonId
        result = 31 * result + (ebookUrl?.hashCode() ?: 0)
        result = 31 * result + numberExercises
        result = 31 * result + numberCorrect
        return result
    }

    override fun toString(): String {
        // Lists all eleven fields; nullable strings print as null when they hold no value.
        return "ExercisesFinishedFragmentArgs(" +
                "nextSectionId=$nextSectionId, " +
                "nextModuleId=$nextModuleId, " +
                "teacherAvatar=$teacherAvatar, " +
                "groupId=$groupId, " +
                "sectionName=$sectionName, " +
                "sectionDescription=$sectionDescription, " +
                "courseId=$courseId, " +
                "lessonId=$lessonId, " +
                "ebookUrl=$ebookUrl, "+
                "numberExercises=$numberExercises, "+
                "numberCorrect=$numberCorrect)"
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ExercisesFinishedFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any read, so values the
            // bundle unparcels are resolved with it.
            bundle.classLoader = ExercisesFinishedFragmentArgs::class.java.classLoader
            // containsKey decides presence: a key stored with a null value counts as present, so
            // nullable strings may come back null.
            val __nextSectionId : String?
            if (bundle.containsKey("nextSectionId")) {
                __nextSectionId = bundle.getString("nextSectionId")
            } else {
                // Reading stops at the first missing key, so the message names only that one
                // argument.
                throw IllegalArgumentException("Required argument \"nextSectionId\" is missing and does not have an android:defaultValue")
            }

            val __nextModuleId : String?
            if (bundle.containsKey("nextModuleId")) {
                __nextModuleId = bundle.getString("nextModuleId")
            } else {
                throw IllegalArgumentException("Required argument \"nextModuleId\" is missing and does not have an android:defaultValue")
            }

            val __teacherAvatar : String?
            if (bundle.containsKey("teacherAvatar")) {
                __teacherAvatar = bundle.getString("teacherAvatar")
            } else {
                throw IllegalArgumentException("Required argument \"teacherAvatar\" is missing and does not have an android:defaultValue")
            }

            val __groupId : Int
            if (bundle.containsKey("groupId")) {
                // getInt returns 0 when the key holds a value of another type; only a missing key
                // is rejected.
                __groupId = bundle.getInt("groupId")
            } else {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }

            val __sectionName : String?
            if (bundle.containsKey("sectionName")) {
                __sectionName = bundle.getString("sectionName")
                // Unlike the other strings, sectionName must be non-null: a present key holding
                // null still throws.
                if (__sectionName == null) {
                    throw IllegalArgumentException("Argument \"sectionName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sectionName\" is missing and does not have an android:defaultValue")
            }

            val __sectionDescription : String?
            if (bundle.containsKey("sectionDescription")) {
                __sectionDescription = bundle.getString("sectionDescription")
                // Same non-null rule as sectionName.
                if (__sectionDescription == null) {
                    throw IllegalArgumentException("Argument \"sectionDescription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sectionDescription\" is missing and does not have an android:defaultValue")
            }

            val __courseId : Int
            if (bundle.containsKey("courseId")) {
                __courseId = bundle.getInt("courseId")
            } else {
                throw IllegalArgumentException("Required argument \"courseId\" is missing and does not have an android:defaultValue")
            }

            val __lessonId : Int
            if (bundle.containsKey("lessonId")) {
                __lessonId = bundle.getInt("lessonId")
            } else {
                throw IllegalArgumentException("Required argument \"lessonId\" is missing and does not have an android:defaultValue")
            }

            val __ebookUrl : String?
            if (bundle.containsKey("ebookUrl")) {
                __ebookUrl = bundle.getString("ebookUrl")
            } else {
                throw IllegalArgumentException("Required argument \"ebookUrl\" is missing and does not have an android:defaultValue")
            }

            val __numberExercises : Int
            if (bundle.containsKey("numberExercises")) {
                __numberExercises = bundle.getInt("numberExercises")
            } else {
                throw IllegalArgumentException("Required argument \"numberExercises\" is missing and does not have an android:defaultValue")
            }

            val __numberCorrect : Int
            if (bundle.containsKey("numberCorrect")) {
                __numberCorrect = bundle.getInt("numberCorrect")
            } else {
                throw IllegalArgumentException("Required argument \"numberCorrect\" is missing and does not have an android:defaultValue")
            }

            // Every local is definitely assigned here, because each branch either assigns it or
            // throws. sectionName and sectionDescription are smart-cast to String after their null
            // checks.
            return ExercisesFinishedFragmentArgs(nextSectionId = __nextSectionId, nextModuleId = __nextModuleId, teacherAvatar = __teacherAvatar, groupId = __groupId, sectionName = __sectionName, sectionDescription = __sectionDescription, courseId = __courseId, lessonId = __lessonId, ebookUrl = __ebookUrl,numberExercises = __numberExercises,numberCorrect = __numberCorrect)
        }
    }
}
