/*
 * Shows a titled, horizontally scrolling row of cards built from icmList, followed by a button
 * that opens the full list. Each IcmItem becomes one card: its progress percentage sets both the
 * progress fraction and the finished flag, and tapping the card passes the item's id to
 * navigateToIcmClass. The composable holds no state of its own; the list and both navigation
 * callbacks come from the caller.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun IcmSectionComponent(
    icmList: List<IcmItem>,
    navigateToIcmList: () -> Unit,
    navigateToIcmClass: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.icm_section_title),
            modifier = Modifier
                .padding(horizontal = Dimens.Unit0)
                .padding(bottom = Dimens.Unit0),
            color = colorResource(R.color.icm_section_title),
            style = Typography.Caption
        )

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(Dimens.Unit0),
            contentPadding = PaddingValues(
                start = Dimens.Unit0,
                end = Dimens.Unit0,
                bottom = Dimens.Unit0
            ),
        ) {
            // The percentage is divided by 100f, so a progress of 45 gives 0.45f and finished
            // false, while 100 gives 1.0f and finished true. A 360dp-wide screen gives each card
            // 252dp.
            items(icmList) { icm ->
                IcmCard(
                    // Each card takes 70% of the screen width
                    modifier = modifier.width(LocalConfiguration.current.screenWidthDp.dp * 0.7f),
                    song = icm.songName,
                    artist = icm.artistName,
                    title = icm.description,
                    language = icm.category,
                    thumb = icm.urlImage,
                    finished = icm.progress >= 100,
                    progress = icm.progress / 100f,
                    onClick = remember(navigateToIcmClass, icm) { { navigateToIcmClass(icm.id) } }
                )
            }
        }

        // The button forwards navigateToIcmList unchanged and passes no item id.
        LargeTertiaryCosmosButton(
            buttonText = stringResource(R.string.icm_section_viewMoreIcm),
            onClick = navigateToIcmList,
            modifier = Modifier.padding(horizontal = Dimens.Unit0)
        )
    }
}
