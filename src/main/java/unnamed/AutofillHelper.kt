/*
 * Forwards autofill calls to the platform ViewStructure and AutofillValue: reading or setting a
 * structure's autofill id, hints and type, and testing which kind of value a field holds.
 */
package unnamed

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

object AutofillHelper {

    fun getAutofillId(structure: ViewStructure): AutofillId? {
        return structure.autofillId
    }

    fun isDateValue(value: AutofillValue): Boolean {
        return value.isDate
    }

    fun isListValue(value: AutofillValue): Boolean {
        return value.isList
    }

    fun isTextValue(value: AutofillValue): Boolean {
        return value.isText
    }

    fun isToggleValue(value: AutofillValue): Boolean {
        return value.isToggle
    }

    fun setAutofillHints(structure: ViewStructure, hints: Array<String>) {
        structure.setAutofillHints(hints)
    }

    /**
     * Gives the structure a virtual id under the parent's autofill id.
     */
    fun setAutofillId(structure: ViewStructure, parent: AutofillId, virtualId: Int) {
        structure.setAutofillId(parent, virtualId)
    }

    fun setAutofillType(structure: ViewStructure, type: Int) {
        structure.setAutofillType(type)
    }

    /**
     * Check isTextValue first, because the platform throws IllegalStateException for a value that
     * is not text.
     */
    fun getTextValue(value: AutofillValue): CharSequence {
        return value.textValue
    }
}
