/*
 * Builds the navigation action to the contact-info screen, passing the teacher id and whether the
 * class is a trial. It uses the same action id and argument keys as the contact-info action in
 * ClassSchedulingDirections.
 */
package com.talmeto.teachers.teachers.classScheduler.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import unnamed.R

class ContactInfoDirections private constructor() {
  companion object {
    fun toContactInfo(teacherId: String, isTrialClass: Boolean): NavDirections =
        ToContactInfoFragment(teacherId, isTrialClass)
  }

  private data class ToContactInfoFragment(val teacherId: String, val isTrialClass: Boolean) :
      NavDirections {
    /**
     * Every arguments read creates a new Bundle, so changes made to one returned bundle never
     * reach later reads.
     */
    override val actionId: Int = R.id.to_contact_info_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("teacherId", this.teacherId)
        // Stored as a primitive boolean; the destination must read it under this key with a
        // boolean getter.
        result.putBoolean("isTrialClass", this.isTrialClass)
        return result
      }
  }
}
