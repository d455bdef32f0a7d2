/*
 * Draws a bordered, full-width drop-down: a clickable header row with an icon and caption, and
 * below it a divider and option list that animate in and out with the expanded flag. The caller
 * owns expanded and selectedIndex, and onClick and onClickOption only report taps, so the caller
 * must flip expanded itself for the list to open. A single transition keyed on expanded drives
 * both the header icon and the border color, so they change together.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun DropDownButton(
  text: String,
  expanded: Boolean = false,
  question: String,
  options: List<String>,
  selectedIndex: Int? = null,
  onClick: () -> Unit,
  onClickOption: (Int) -> Unit
) {
  // updateTransition animates from the previous value of expanded to the new one whenever the
  // caller recomposes with a different flag.
  val transition = updateTransition(expanded, label = "transition")

  // Switches the header icon between the expanded and collapsed drawable
  val icon by
    transition.animateInt(
      transitionSpec = { snap() },
      label = "iconChange"
    ) { isExpanded ->
      if (isExpanded) R.drawable.ic_dropdown_expanded else R.drawable.ic_dropdown_collapsed
    }

  // The border springs between the collapsed and expanded colors, and the target colors are read
  // with colorResource inside the composable target lambda.
  val borderColor by
    transition.animateColor(
      transitionSpec = { spring() },
      label = "borderColorChange"
    ) { isExpanded ->
      if (isExpanded) colorResource(R.color.neutral100) else colorResource(R.color.neutral30)
    }

  Column(
    modifier =
      Modifier
        .fillMaxWidth()
        .border(
          width = 1.dp,
          color = borderColor,
          shape = RoundedCornerShape(12.dp)
        )
  ) {
    SelectOption(
      icon = icon,
      caption = text,
      onClick = onClick
    )
    // Coming after the header in the Column, the options open downward beneath it.
    ExpandableContent(expanded, question, options, selectedIndex, onClickOption)
  }
}

@Composable
private fun ExpandableContent(
  expanded: Boolean = false,
  title: String,
  options: List<String>,
  selectedIndex: Int? = null,
  onClickOption: (Int) -> Unit
) {
  // remember keeps these transition objects across recompositions instead of building new ones
  // each time. Both run for 300 ms and are anchored at the top, so the content grows and shrinks
  // from under the header. Entry starts at 30% opacity, and exit fades to fully transparent.
  val enterTransition = remember {
    expandVertically(animationSpec = tween(300), expandFrom = Alignment.Top) +
      fadeIn(tween(300), 0.3f)
  }
  val exitTransition = remember {
    shrinkVertically(animationSpec = tween(300), shrinkTowards = Alignment.Top) +
      fadeOut(
        tween(300),
        0.0f
      )
  }
  AnimatedVisibility(
    visible = expanded,
    enter = enterTransition,
    exit = exitTransition
  ) {
    Divider(
      thickness = 1.dp,
      color = colorResource(R.color.neutral100)
    )
    SelectOptionList(title, options, selectedIndex, onClickOption)
  }
}

@Composable
private fun SelectOption(
  @DrawableRes icon: Int,
  caption: String,
  onClick: () -> Unit
) {
  // Padding is applied after clickable, so the tap target and ripple include the padded area
  // around the icon and caption.
  Row(
    modifier =
      Modifier
        .fillMaxWidth()
        .clickable { onClick() }
        .then(Modifier.padding(Dimensions.spaceXs)),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // With a null contentDescription, accessibility services skip the icon and rely on the caption
    // text.
    Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
    Spacer(Modifier.width(16.dp))
    Text(
      text = caption,
      color = colorResource(R.color.neutral10),
      style = Typography.LabelMedium
    )
  }
}
