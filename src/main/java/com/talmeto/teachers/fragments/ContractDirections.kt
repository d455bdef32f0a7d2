/*
 * Provides the argument-free 'toClasses' navigation action as a static call, since the class
 * itself cannot be instantiated.
 */
package com.talmeto.teachers.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talmeto.teachers.R

public class ContractDirections private constructor() {
  public companion object {
    /**
     * Returns the directions for the 'toClasses' action.
     */
    public fun toClasses(): NavDirections = ActionOnlyNavDirections(R.id.action_contractFlow)
  }
}
