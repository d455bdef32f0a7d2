package unnamed

import androidx.annotation.StringRes
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import kotlinx.coroutines.flow.MutableStateFlow

/** Something a screen shows once, such as a snackbar; None until the first event. */
sealed class PageEvent {
    private var handled = false

    /** The snackbar the first time it is read, then null. */
    val contentIfNotHandled: SnackbarEvent?
        get() = if (handled) null else (this as? SnackbarEvent)?.also { handled = true }

    object None : PageEvent()

    class SnackbarEvent(@StringRes val resId: Int, val duration: CosmosSnackbar.Duration) : PageEvent()
}

/** The page events of a screen's view model, the latest one kept. */
fun PageEvents(): MutableStateFlow<PageEvent> = MutableStateFlow(PageEvent.None)
