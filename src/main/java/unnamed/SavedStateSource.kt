/*
 * Contract for an object with an Int id that saves its state to a Bundle.
 */
package unnamed

import android.os.Bundle

interface SavedStateSource {

    val id: Int

    fun saveState(): Bundle
}
