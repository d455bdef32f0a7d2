/*
 * Holds an Intent together with an ActionAfterDestination, both read-only.
 */
package unnamed

import android.content.Intent
import com.fennenex.player.letras.splashactivity.presenter.ActionAfterDestination

class DestinationIntent(
    val intent: Intent,
    val actionAfterDestination: ActionAfterDestination
)
