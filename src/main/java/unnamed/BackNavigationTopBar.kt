/*
 * Composes a Material top app bar with an empty title and a back-arrow button that calls
 * onBackClick. Background colour and elevation come from the caller.
 */
package unnamed

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.fennenex.player.letras.R
import androidx.compose.ui.unit.Dp

/** A top bar with only the back arrow. */
@Composable
fun BackNavigationTopBar(onBackClick: () -> Unit, backgroundColor: Color, elevation: Dp) {
    // A null contentDescription leaves the arrow without a spoken label.
    TopAppBar(
        title = {},
        navigationIcon = { IconButton(onClick = onBackClick) { Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = null) } },
        backgroundColor = backgroundColor,
        elevation = elevation
    )
}
