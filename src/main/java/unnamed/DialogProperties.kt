/*
 * Holds the behaviour options for a dialog window and compares them by value, so two instances
 * with the same five settings are equal and hash alike.
 */
package unnamed

import androidx.compose.ui.window.SecureFlagPolicy

class DialogProperties constructor(
  val dismissOnBackPress: Boolean = true,
  val dismissOnClickOutside: Boolean = true,
  val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
  val usePlatformDefaultWidth: Boolean = true,
  val decorFitsSystemWindows: Boolean = true
) {
  /**
   * Constructor for callers that pass only the first three settings; usePlatformDefaultWidth and
   * decorFitsSystemWindows are both set to true.
   */
  constructor(
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit
  ) : this(dismissOnBackPress, dismissOnClickOutside, securePolicy, true, true)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is DialogProperties) return false

    if (dismissOnBackPress != other.dismissOnBackPress) return false
    if (dismissOnClickOutside != other.dismissOnClickOutside) return false
    if (securePolicy != other.securePolicy) return false
    if (usePlatformDefaultWidth != other.usePlatformDefaultWidth) return false
    if (decorFitsSystemWindows != other.decorFitsSystemWindows) return false

    return true
  }

  /**
   * Folds each field in with the usual multiply-by-31 scheme, over the same five fields that
   * equals compares, so equal instances get equal hashes.
   */
  override fun hashCode(): Int {
    var result = dismissOnBackPress.hashCode()
    result = 31 * result + dismissOnClickOutside.hashCode()
    result = 31 * result + securePolicy.hashCode()
    result = 31 * result + usePlatformDefaultWidth.hashCode()
    result = 31 * result + decorFitsSystemWindows.hashCode()
    return result
  }
}
