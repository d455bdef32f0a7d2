/*
 * Draws a full-width bar with the app logo on the left and a close icon button after it, both
 * centred vertically. Clicks on the button go to the caller's callback, and the bar holds no state
 * of its own.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun AppBarWithCloseButton(onCloseButtonClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo has a fixed 73 by 22 dp size and a null content description, so accessibility
        // services treat it as decorative.
        Image(
            painter = painterResource(id = R.drawable.app_logo),
            contentDescription = null,
            modifier = Modifier
                .height(22.dp)
                .width(73.dp)
        )
        // The 12 dp padding sits on both sides of the button, which keeps it apart from the logo.
        IconButton(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            onClick = onCloseButtonClicked) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = stringResource(id = R.string.close_content_description)
            )
        }
    }
}
