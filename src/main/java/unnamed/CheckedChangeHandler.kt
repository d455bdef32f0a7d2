/*
 * Declares a callback taking a compound button and its new checked state.
 */
package unnamed

import android.widget.CompoundButton

interface CheckedChangeHandler {
    fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean);
}
