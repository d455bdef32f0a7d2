/*
 * Draws a "continue class" card only while the visibility status is SHOW. A tap on the card body
 * calls onClickLesson, and the header's close button calls onClickCloseCard. The card never hides
 * itself, so after a close the caller must change the visibility for the card to go away. The body
 * has a header row with a localized title and the close button, then a lesson row with a round 60
 * dp icon loaded from a sized image address, beside the given title and description.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.talmeto.cosmosdesignsystem.utils.imagesize.AkamaiUriSize
import com.talmeto.cursosacademy.course.domain.status.ContinueCardVisibleStatus

@Composable
fun ContinueClassCardComponent(
    modifier: Modifier = Modifier,
    visibility: ContinueCardVisibleStatus,
    iconUrl: String,
    title: String,
    description: String,
    onClickLesson: () -> Unit,
    onClickCloseCard: () -> Unit
) {
    // Any other status returns without composing anything, so the card takes no space in the
    // layout.
    if (visibility == ContinueCardVisibleStatus.SHOW) {

        // The same 60 dp value sets both the image size requested from the server and the size of
        // the drawn Image, so the downloaded icon matches the box it fills.
        val size = 60.dp
        // Built when the icon address changes and reused on other recompositions.
        val icon = remember(iconUrl) { akamaiUrl(iconUrl, AkamaiUriSize.fromDp(size, size)) }

        // The placeholder drawable fills the circle while the icon is still loading.
        val painter =
            rememberImagePainter(
                data = icon,
                builder = {
                    placeholder(R.drawable.icon_placeholder)
                }
            )

        // Padding comes before background and clickable, so the 16 dp margin stays outside both
        // the rounded background and the tap area. Every part inside the card, including the image
        // and texts, sends taps to onClickLesson.
        Column(
            modifier = modifier
                .padding(16.dp)
                .fillMaxWidth()
                .background(
                    color = colorResource(R.color.card_background),
                    shape = RoundedCornerShape(16.dp)
                ).clickable(
                    onClick = onClickLesson
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            ) {
                // weight(1f, fill = false) caps the title at the width left over after the 24 dp
                // close button without forcing it to stretch, so a long title cannot push the
                // button out of the row.
                Text(
                    text = stringResource(R.string.continue_class_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = false),
                    color = colorResource(R.color.header_text),
                    style = AppTypography.subtitle
                )

                // This button sits inside the clickable card, but it handles taps first, so a tap
                // on it calls the close callback instead of the lesson callback.
                IconButton(
                    onClick = { onClickCloseCard() },
                    modifier = Modifier.size(24.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Padding is applied before the background, so the lesson panel sits 4 dp inside the
            // card's own rounded background.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
                    .background(
                        color = colorResource(R.color.lesson_background),
                        shape = RoundedCornerShape(12.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // ContentScale.Crop fills the whole square before the circle clip, so icons that
                // are not square show no empty bands.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(12.dp)
                        .size(size)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )

                Column(
                    modifier = Modifier.padding(12.dp)
                ) {
                    Text(
                        text = title,
                        color = colorResource(R.color.title_text),
                        style = AppTypography.subtitle
                    )

                    Text(
                        text = description,
                        color = colorResource(R.color.description_text),
                        style = AppTypography.body
                    )
                }
            }
        }
    }
}
