/*
 * Packages the arguments for opening a teacher profile into a NavDirections object: the companion
 * factory builds a private action that holds seven values, and navigation reads its action id and
 * its argument Bundle. Equality and hashing cover every argument, so two actions built from the
 * same values are equal even when their language arrays are separate instances with the same
 * content.
 */
package com.talmeto.teachers.teachers.teacherslist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talmeto.teachers.R
import java.util.Arrays

class TeacherProfileDirections private constructor() {
  companion object {
    /**
     * All values pass straight through. Only teacherId is non-null; the other strings and the
     * language array may be null.
     */
    fun actionToTeacherProfile(
      teacherId: String,
      teacherName: String?,
      teacherAvatarUrl: String?,
      teacherLanguages: Array<String>?,
      teacherVideoThumbUrl: String?,
      teacherVideoManifestUrl: String?,
      teacherIsFavorite: Boolean
    ): NavDirections = TeacherProfileAction(teacherId, teacherName, teacherAvatarUrl, teacherLanguages,
        teacherVideoThumbUrl, teacherVideoManifestUrl, teacherIsFavorite)
  }

  private class TeacherProfileAction(
    public val teacherId: String,
    public val teacherName: String?,
    public val teacherAvatarUrl: String?,
    public val teacherLanguages: Array<String>?,
    public val teacherVideoThumbUrl: String?,
    public val teacherVideoManifestUrl: String?,
    public val teacherIsFavorite: Boolean
  ) : NavDirections {
    /**
     * Read on each access, so it always returns the single navigation action resource that this
     * class stands for.
     */
    override val actionId: Int get() = R.id.action_to_teacher_profile


    /**
     * Each read builds a new Bundle, so changing the returned Bundle never alters the action. The
     * keys are the argument names that the destination reads. Null strings and a null array are
     * stored as null entries under their keys.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("teacherId", this.teacherId)
      result.putString("teacherName", this.teacherName)
      result.putString("teacherAvatarUrl", this.teacherAvatarUrl)
      result.putStringArray("teacherLanguages", this.teacherLanguages)
      result.putString("teacherVideoThumbUrl", this.teacherVideoThumbUrl)
      result.putString("teacherVideoManifestUrl", this.teacherVideoManifestUrl)
      result.putBoolean("teacherIsFavorite", this.teacherIsFavorite)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing javaClass rejects null and every other type, which makes the cast on the next
      // line safe.
      if (other?.javaClass != javaClass) return false

      other as TeacherProfileAction

      if (teacherId != other.teacherId) return false
      if (teacherName != other.teacherName) return false
      if (teacherAvatarUrl != other.teacherAvatarUrl) return false
      // Arrays are compared by content here, matching hashCode
      if (!Arrays.equals(teacherLanguages, other.teacherLanguages)) return false
      if (teacherVideoThumbUrl != other.teacherVideoThumbUrl) return false
      if (teacherVideoManifestUrl != other.teacherVideoManifestUrl) return false
      if (teacherIsFavorite != other.teacherIsFavorite) return false

      return true
    }

    override fun hashCode(): Int {
      // Folds each field in with a multiplier of 31. For example, field hashes 2 and 3 give 31*2+3
      // = 65. Arrays.hashCode gives 0 for a null array, and the boolean adds 1 or 0.
      var result = teacherId?.hashCode() ?: 0
      result = 31 * result + (teacherName?.hashCode() ?: 0)
      result = 31 * result + (teacherAvatarUrl?.hashCode() ?: 0)
      result = 31 * result + (Arrays.hashCode(teacherLanguages))
      result = 31 * result + (teacherVideoThumbUrl?.hashCode() ?: 0)
      result = 31 * result + (teacherVideoManifestUrl?.hashCode() ?: 0)
      result = 31 * result + (if (teacherIsFavorite) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "ToTeacherProfileFragment(teacherId=$teacherId, teacherName=$teacherName, teacherAvatarUrl=$teacherAvatarUrl, teacherLanguages=${teacherLanguages?.contentToString()}, teacherVideoThumbUrl=$teacherVideoThumbUrl, teacherVideoManifestUrl=$teacherVideoManifestUrl, teacherIsFavorite=$teacherIsFavorite)"
    }
  }
}
