/*
 * Hands these request params to a registered InvalidModuleNotifier capability, or throws
 * InvalidModuleException when none is registered.
 */
package unnamed

private val INVALID_MODULE_NOTIFIER_KEY = TypedName<InvalidModuleNotifier>("InvalidModuleNotifier")

fun RequestParams.requireValidModule() {
  val notifier = getCapability(INVALID_MODULE_NOTIFIER_KEY)
  if (notifier != null) {
    notifier.onInvalid(this)
  } else {
    throw InvalidModuleException("Accessing invalid module descriptor $this")
  }
}
