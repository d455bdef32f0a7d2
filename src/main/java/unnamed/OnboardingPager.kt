/*
 * Builds the Compose pieces of the onboarding's first step, all driven by one shared PagerState.
 * PagerControls shows the swipeable pages. PagerIndicator and PagerButtons read
 * pagerState.currentPage and compare it with each PagerStep's pageNumber. For that comparison to
 * work, the pageNumber values must match the pager's page indices. Both buttons only call back, so
 * moving the pager or leaving the step is the caller's job.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The pages of the onboarding's first step, in the order the pager shows them.
 */
enum class PagerStep(val pageNumber: Int) {
    /**
     * Index 0 is the pager's first page, and Back stays disabled there.
     */
    First(0),
    Second(1)
}

/** One dot per step; the current page's dot is highlighted. */
@Composable
fun PagerIndicator(pagerState: PagerState, steps: List<PagerStep>) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // Draws one dot per listed step, so a page with no PagerStep gets no dot.
        steps.forEach { step ->
            val color = if (pagerState.currentPage == step.pageNumber) R.color.onboard_indicator_selected
            else R.color.onboard_indicator_default
            // Each dot is 8dp, with 4dp padding on every side, so it takes 16dp of width.
            Box(
                modifier = Modifier.padding(4.dp).size(8.dp)
                    .background(colorResource(color), CircleShape)
            )
        }
    }
}

/**
 * When isVisible is false nothing is composed, so the texts take no space.
 */
@Composable
fun PageTextsLanguages(isVisible: Boolean) {
    if (isVisible) PageTexts(R.string.onboard_languages_title, R.string.onboard_languages_text)
}

@Composable
fun PageTextsOthers(isVisible: Boolean) {
    if (isVisible) PageTexts(R.string.onboard_others_title, R.string.onboard_others_text)
}

/**
 * title and text are string resource ids.
 */
@Composable
private fun PageTexts(title: Int, text: Int) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
        Text(text = stringResource(title), style = MaterialTheme.typography.h6)
        Text(text = stringResource(text), style = MaterialTheme.typography.body1)
    }
}

/** The swipeable pages that the indicator and texts follow: a block, then the study illustration. */
@Composable
fun PagerControls(pagerState: PagerState) {
    // The pager's height is fixed at 200dp. When the pager has settled on Second, the study page
    // gets 0. While on First with an offset fraction of 0.3, it gets 0 - 1 + 0.3 = -0.7.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().height(200.dp)) { page ->
        // The study page's illustration follows the swipe: its offset from the settled page drives it.
        if (page == PagerStep.Second.pageNumber) AnimatedPageStudy(pagerState.currentPage - page + pagerState.currentPageOffsetFraction)
        else Box(
            modifier = Modifier.fillMaxWidth().height(200.dp).padding(24.dp)
                .background(colorResource(R.color.firefly))
        )
    }
}

/**
 * The buttons only report taps and never scroll pagerState themselves.
 */
@Composable
fun PagerButtons(pagerState: PagerState, onClickNextStep: () -> Unit, onClickBackPage: () -> Unit) {
    // SpaceBetween puts Back at the start edge and Next at the end edge.
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back is offered once the user has moved past the first page.
        TextButton(onClick = onClickBackPage, enabled = pagerState.currentPage > PagerStep.First.pageNumber,
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.secondary)) {
            Text(text = stringResource(R.string.onboard_back))
        }
        // Next is always enabled, even on the last page.
        TextButton(onClick = onClickNextStep) {
            // The colour is set on the Text itself, which overrides the button's content colour.
            Text(text = stringResource(R.string.onboard_next), color = MaterialTheme.colors.secondary)
        }
    }
}

object OnboardingButtons {
    @Composable
    fun SkipButton(buttonText: String, onClick: () -> Unit) {
        // CenterEnd keeps the skip button at the end edge, whatever the width.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            TextButton(onClick = onClick) { Text(text = buttonText, color = MaterialTheme.colors.secondary) }
        }
    }
}
