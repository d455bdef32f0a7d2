/*
 * Shows the plan name in the neutral colour and subtitle style, with TitleFooter below it, inside
 * a Column that takes the caller's modifier.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.fennenex.player.letras.R

@Composable
fun ManageSubscriptionTitle(
    planName: String,
    modifier: Modifier = Modifier
){
    Column(
            modifier = modifier
    ) {
        Text(
                text = planName,
                modifier = Modifier.padding(bottom = 4.dp),
                color = colorResource(id = R.color.cosmos_neutral_500),
                style = AppTypography.subtitle
        )
        TitleFooter()
    }
}
