/*
 * Process-wide flag; consumeFlag reads it once and resets it to false.
 */
package unnamed

object FlagHolder {

	var flag = false
		private set


	fun setFlag() {
		flag = true
	}

	fun clearFlag() {
		flag = false
	}

	fun consumeFlag() : Boolean {
		val value = flag
		clearFlag()
		return value
	}

}
