package unnamed

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.fennenex.player.letras.R

/** Tells, under the integration popup, that the lyrics now follow the other players. */
class SnackbarDisplayer {
    fun show(activity: Activity, contentView: View) {
        Snackbar.make(contentView, activity.getString(R.string.integration_popup_description), Snackbar.LENGTH_LONG).show()
    }
}
