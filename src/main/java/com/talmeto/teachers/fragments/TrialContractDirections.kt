/*
 * Builds the navigation action to the trial contract options screen. It carries the teacher id and
 * the subscription flag under the keys "teacherId" and "payBySubscription", which the destination
 * must read.
 */
package com.talmeto.teachers.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talmeto.teachers.R

@Suppress("RedundantVisibilityModifier")
public class TrialContractDirections private constructor() {
  public data class ToTrialContractOptionsFragment(
    public val teacherId: String,
    public val payBySubscription: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.toTrialContractOptions

    /**
     * A new Bundle is built on every read, so edits to a returned bundle do not carry over.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("teacherId", this.teacherId)
        result.putBoolean("payBySubscription", this.payBySubscription)
        return result
      }
  }

  public companion object {
    /**
     * Returns generated class argument holder for the 'toTrialContractOptions' destination.
     */
    public fun toTrialContractOptions(
      teacherId: String,
      payBySubscription: Boolean
    ): NavDirections = ToTrialContractOptionsFragment(teacherId, payBySubscription)
  }
}
