/*
 * Holds a single composable lazy-list item lambda that draws the subscriptions title in gray
 * headline style, with 4dp above, 16dp below and 16dp on each side. It is stored once in an
 * object, so every caller that passes it to a lazy list item reuses the same lambda instance.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fennenex.player.letras.R

object ManageSubscriptionSingletons {
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.subscriptions_title),
            modifier = Modifier.padding(top = 4.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp),
            color = colorResource(R.color.system_gray_9),
            style = AppTypography.headline,
        )
    }
}
