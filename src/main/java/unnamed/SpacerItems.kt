/*
 * Adds one lazy-list item holding a spacer twice the content padding tall.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

fun LazyListScope.addSpacerItem() {
    item {
        Spacer(modifier = Modifier.padding(vertical = Dimens.contentPadding))
    }
}
