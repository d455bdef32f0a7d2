/*
 * Holds composable lambdas as mutable properties, so callers can swap them. One draws the close
 * drawable tinted in the primary color. The other three render AppBarWithCloseButton at full width
 * with an empty trailing lambda, and two of those pass true as the second argument.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

// Composable lambdas shared by the app bar with a close button and its previews.
internal object AppbarWithCloseButtonComposables {
    var closeIcon: @Composable () -> Unit = {
        Icon(painterResource(CosmosIcons.close), null, tint = colorResource(CosmosColors.primary))
    }

    var defaultPreview: @Composable () -> Unit = {
        AppBarWithCloseButton(Modifier.fillMaxWidth()) {
        }
    }

    var flaggedPreview: @Composable () -> Unit = {
        AppBarWithCloseButton(Modifier.fillMaxWidth(), true) {
        }
    }

    var secondFlaggedPreview: @Composable () -> Unit = {
        AppBarWithCloseButton(Modifier.fillMaxWidth(), true) {
        }
    }
}
