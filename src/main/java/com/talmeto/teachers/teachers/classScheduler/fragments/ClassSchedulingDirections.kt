/*
 * Navigation actions out of the class-scheduling screen. One leads to the confirmation dialog,
 * carrying the chosen ClassTime and class type. The other leads to the contact-info screen,
 * carrying a teacher id and a trial flag. Each argument bundle is built fresh every time arguments
 * is read.
 */
package com.talmeto.teachers.teachers.classScheduler.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.enums.ClassTypeEnum
import java.io.Serializable
import unnamed.R

class ClassSchedulingDirections private constructor() {
  companion object {
    fun toConfirmClassScheduling(classTime: ClassTime, classType: ClassTypeEnum): NavDirections =
        ToConfirmClassSchedulingDialog(classTime, classType)

    fun toContactInfo(teacherId: String, isTrialClass: Boolean): NavDirections =
        ToContactInfoFragment(teacherId, isTrialClass)
  }

  private data class ToConfirmClassSchedulingDialog(
    val classTime: ClassTime,
    val classType: ClassTypeEnum
  ) : NavDirections {
    /**
     * This id selects the dialog destination in the navigation graph; ConfirmClassSchedulingDialog
     * reads the two keys below.
     */
    override val actionId: Int = R.id.to_confirm_class_scheduling_dialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the class at runtime: Parcelable is tried first, then Serializable.
        // A type that is neither throws UnsupportedOperationException only when the bundle is
        // built, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(ClassTime::class.java)) {
          result.putParcelable("classTime", this.classTime as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassTime::class.java)) {
          result.putSerializable("classTime", this.classTime as Serializable)
        } else {
          throw UnsupportedOperationException(ClassTime::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A Kotlin enum is a java.lang.Enum and so Serializable. Unless ClassTypeEnum also
        // implements Parcelable, it goes through the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(ClassTypeEnum::class.java)) {
          result.putParcelable("classType", this.classType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassTypeEnum::class.java)) {
          result.putSerializable("classType", this.classType as Serializable)
        } else {
          throw UnsupportedOperationException(ClassTypeEnum::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ToContactInfoFragment(val teacherId: String, val isTrialClass: Boolean) :
      NavDirections {
    override val actionId: Int = R.id.to_contact_info_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys match those used in ContactInfoDirections, since both actions share the same
        // destination id.
        result.putString("teacherId", this.teacherId)
        result.putBoolean("isTrialClass", this.isTrialClass)
        return result
      }
  }
}
