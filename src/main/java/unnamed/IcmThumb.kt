/*
 * Draws a 16:9 thumbnail card as wide as the screen, loading a resized image URL through Coil, and
 * overlays a status strip along its bottom edge based on the progress value. IcmThumb chooses
 * between the finished tag and the progress bar. The show functions only forward their arguments
 * to FinishedClassTag and ProgressBar.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.talmeto.cosmosdesignsystem.utils.imagesize.AkamaiUriSize

@Composable
fun IcmThumb(
    modifier: Modifier = Modifier,
    thumb: String,
    progress: Float,
){
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // The image width is the full screen width in dp, so on a 360dp screen the card is 360dp wide.
    val imageWidth = screenWidth

    // Sized image url is computed again whenever the thumb or the width changes
    val url = remember(thumb, imageWidth) { thumb.withAkamaiSize(AkamaiUriSize.fromDp(imageWidth, 0.dp)) }

    // The placeholder and the error drawable are the same, so a failed load looks the same as one
    // still loading.
    val painter = rememberImagePainter(
        data = url,
        builder = {
            crossfade(true)
            placeholder(R.drawable.thumb_placeholder)
            error(R.drawable.thumb_placeholder)
        }
    )

    Card(
        modifier = modifier.wrapContentSize(),
        elevation = 0.dp,
    ) {
        // The aspect ratio sets the height from the width, for example 360dp wide gives 202.5dp
        // tall; BottomCenter places the overlay over the lower edge of the image.
        Box(
            modifier = Modifier
                .width(imageWidth)
                .aspectRatio(16f/9f),
            contentAlignment = Alignment.BottomCenter
        ) {
            Image(
                modifier = Modifier
                    .width(imageWidth)
                    .clip(RoundedCornerShape(8.dp)),
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // A progress of 1 or more shows the finished tag, a value such as 0.4 shows a bar 40%
            // full, and 0 or a negative value shows no overlay.
            if(progress >= 1) {
               showFinishedClassTag(
                   modifier = Modifier
                       .width(imageWidth)
                       .padding(start = 8.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
               )
            } else if(progress > 0) {
                showProgressBar(
                    modifier = Modifier
                        .width(imageWidth)
                        .padding(start = 8.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                    progress = progress
                )
            }
        }
    }

}

/**
 * Draws a 32dp high rounded row with an icon and the finished-class label, spaced 8dp apart and
 * centered vertically.
 */
@Composable
fun FinishedClassTag(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .height(32.dp)
            .background(
                shape = RoundedCornerShape(8.dp),
                color = colorResource(R.color.icm_tag_background)
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The second padding sits inside the 16dp box, so the drawn icon is 14dp tall.
        Icon(
            modifier = Modifier
                .padding(start = 8.dp)
                .width(16.dp)
                .height(16.dp)
                .padding(vertical = 1.dp),
            painter = painterResource(R.drawable.ic_finished_class),
            contentDescription = "",
            tint = Color.Gray
        )

        Text(
            modifier = Modifier,
            text = stringResource(R.string.finished_class),
            color = colorResource(R.color.icm_tag_content),
            style = CosmosTypography.tooltip
        )
    }
}

/**
 * Draws a 12dp high rounded track; the 4dp padding on every side leaves a 4dp high strip for the
 * indicator.
 */
@Composable
fun ProgressBar(
    modifier: Modifier = Modifier,
    progress: Float,
) {
    Box(
        modifier = modifier
            .height(12.dp)
            .background(
                shape = RoundedCornerShape(8.dp),
                color = colorResource(R.color.icm_tag_background)
            )
            .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
        contentAlignment = Alignment.TopEnd
    ) {
        // The inner box is clipped to rounded corners, so the indicator's square ends are rounded
        // too.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopEnd
        ) {
            // From IcmThumb, progress here is always above 0 and below 1, so the bar is never
            // empty or full.
            LinearProgressIndicator(
                progress = progress,
                backgroundColor = Color.DarkGray,
                color = colorResource(R.color.icm_tag_content),
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Forwards the modifier unchanged to FinishedClassTag.
 */
@Composable
fun showFinishedClassTag(
    modifier: Modifier = Modifier,
){
    FinishedClassTag(modifier)
}

/**
 * Forwards the modifier and progress unchanged to ProgressBar.
 */
@Composable
fun showProgressBar(
    modifier: Modifier = Modifier,
    progress: Float
){
    ProgressBar(modifier, progress)
}
