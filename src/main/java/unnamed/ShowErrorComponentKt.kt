/*
 * Shows a full-width indicator when the page is in an error state: NoConnection and ServerError
 * each get their own indicator whose click calls reloadWhenShowSupportView, and every other
 * PageState renders nothing.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

//region Page
@Composable
internal fun ShowErrorComponent(
    pageState: PageState,
    reloadWhenShowSupportView: () -> Unit
) {
    when (pageState) {
        is PageState.NoConnection -> {
            CosmosNoConnectionIndicator(
                modifier = Modifier.fillMaxWidth(),
                onClick = { reloadWhenShowSupportView() }
            )
        }
        is PageState.ServerError -> {
            CosmosServerErrorIndicator(
                modifier = Modifier.fillMaxWidth(),
                onClick = { reloadWhenShowSupportView() }
            )
        }
        else -> Unit
    }
}
//endregion
