/*
 * Builds the navigation action that opens the cancel-class screen for one class, packing its id
 * into the argument bundle.
 */
package com.talmeto.teachers.teachers.classScheduler.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import unnamed.R

class CancelClassFragmentDirections private constructor() {
  companion object {
    fun create(classId: String): NavDirections = ToCancelClassFragment(classId)
  }

  private data class ToCancelClassFragment(val classId: String) : NavDirections {
    override val actionId: Int = R.id.to_cancel_class_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name the destination reads back.
        result.putString("classId", this.classId)
        return result
      }
  }
}
