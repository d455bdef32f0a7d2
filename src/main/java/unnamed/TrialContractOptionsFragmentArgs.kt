/*
 * Navigation arguments for a trial contract options screen, with value equality and a bundle
 * parser that demands teacherId and defaults payBySubscription to false.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

class TrialContractOptionsFragmentArgs(
  val teacherId: String,
  val payBySubscription: Boolean
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as TrialContractOptionsFragmentArgs
    if (teacherId != other.teacherId) return false
    if (payBySubscription != other.payBySubscription) return false
    return true
  }

  override fun hashCode(): Int {
    var __result = teacherId.hashCode()
    // Folds the flag into the string hash: for a teacherId hash h, true gives 31h + 1 and false
    // gives 31h.
    __result = 31 * __result + (if (payBySubscription) 1 else 0)
    return __result
  }

  override fun toString(): String {
    return "TrialContractOptionsFragmentArgs(" +
        "teacherId=$teacherId" +
        ", payBySubscription=$payBySubscription" +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TrialContractOptionsFragmentArgs {
      // Sets this class's class loader on the bundle before any value is read from it.
      bundle.classLoader = TrialContractOptionsFragmentArgs::class.java.classLoader
      val __teacherId : String?
      if (bundle.containsKey("teacherId")) {
        __teacherId = bundle.getString("teacherId")
        if (__teacherId == null) {
          throw IllegalArgumentException("Argument \"teacherId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"teacherId\" is missing and does not have an android:defaultValue")
      }
      val __payBySubscription : Boolean
      // An absent key yields false rather than an error.
      __payBySubscription = if (bundle.containsKey("payBySubscription")) {
        bundle.getBoolean("payBySubscription")
      } else {
        false
      }
      return TrialContractOptionsFragmentArgs(__teacherId, __payBySubscription)
    }
  }
}
