package unnamed

import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import androidx.annotation.RequiresApi

/**
 * Conecta una vista con el gestor de autocompletado del sistema
 * @param view Vista que funcionará como entrada de texto
 * @param autofillTree Árbol de campos con el que trabaja esta entrada de texto
 */
@RequiresApi(Build.VERSION_CODES.O) class AutofillHelper(
    val view: View,
    val autofillTree: AutofillTree
) : Autofill {

    /**
     * Construction throws IllegalStateException when the system returns no AutofillManager.
     */
    val autofillManager = view.context.getSystemService(AutofillManager::class.java) ?:
            throw IllegalStateException("Autofill service could not be located.")

    init {
        // This makes the autofill framework include the view.
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
