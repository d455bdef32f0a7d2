/*
 * Draws a clickable card that stacks the schedule text, teacher name and details on a gradient,
 * with a 24dp icon button in the top-right corner that fires the same onClick. Inside the
 * ConstraintLayout the schedule text sets the horizontal span, running from 16dp in from the start
 * edge to the icon's start. The two texts below copy that span, so none of them runs under the
 * icon.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

/**
 * The Card overload that takes onClick is marked ExperimentalMaterialApi, so it needs this opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScheduledClassCard(
    modifier: Modifier = Modifier,
    scheduleDateTime: String,
    teacherName: String,
    details: String,
    onClick: () -> Unit,
) {
    // With no offsets given, the gradient runs from the top-left corner (start colour at 0f) to
    // the bottom-right corner (end colour at 1f).
    val brush = Brush.linearGradient(
        0f to colorResource(R.color.card_gradient_start),
        1f to colorResource(R.color.card_gradient_end)
    )
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        elevation = 1.dp
    ) {
        // The background uses the card's own 16dp rounded shape so the gradient's corners match
        // the card's.
        ConstraintLayout(
            modifier = Modifier.background(brush, RoundedCornerShape(16.dp))
                .fillMaxWidth()
        ) {
            val (scheduleRef, teacherRef, detailsRef, icon) = createRefs()
            Text(
                text = scheduleDateTime,
                style = Typography.Caption,
                color = colorResource(R.color.card_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.constrainAs(scheduleRef) {
                    // fillToConstraints sets the width to exactly the space between the start
                    // margin and the icon, so long text ellipsizes after two lines instead of
                    // pushing into the icon.
                    width = Dimension.fillToConstraints
                    top.linkTo(parent.top, 16.dp)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(icon.start)
                }
            )

            Text(
                text = teacherName,
                style = Typography.Title,
                color = colorResource(R.color.card_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.constrainAs(teacherRef) {
                    width = Dimension.fillToConstraints
                    top.linkTo(scheduleRef.bottom, 6.dp)
                    start.linkTo(scheduleRef.start)
                    end.linkTo(scheduleRef.end)
                }
            )

            Text(
                text = details,
                style = Typography.Body,
                color = colorResource(R.color.card_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.constrainAs(detailsRef) {
                    width = Dimension.fillToConstraints
                    top.linkTo(teacherRef.bottom, 2.dp)
                    start.linkTo(teacherRef.start)
                    // The vertical gaps add up to 16dp at the top, then 6dp, 2dp and 16dp at the
                    // bottom; this bottom link sizes the card's height around the texts.
                    bottom.linkTo(parent.bottom, 16.dp)
                    end.linkTo(teacherRef.end)
                }
            )

            IconButton(
                onClick = { onClick() },
                modifier = Modifier.then(Modifier.size(24.dp)).constrainAs(icon) {
                    width = Dimension.fillToConstraints
                    top.linkTo(parent.top, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                }
            ) {}
        }
    }
}
