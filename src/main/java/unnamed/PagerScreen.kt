/*
 * Builds a two-page onboarding screen in which one remembered pager state drives every part: the
 * indicator, the two stacked text blocks, the page controls and the navigation buttons. All of
 * these sit inside a single lazy-column item, below a top bar that holds a skip button. The three
 * callbacks pass straight through, with next and back going to the buttons and skip going to the
 * top bar.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerScreen(
    goToNextStep: () -> Unit,
    backToPreviousStep: () -> Unit,
    onClickSkip: () -> Unit
) {
    // The page count is fixed at 2, which matches the two PagerStep entries in languages, so
    // adding a step means changing both.
    val pagerState = rememberPagerState(pageCount = { 2 })
    val languages = listOf(PagerStep.First, PagerStep.Second)

    Scaffold(
        content = { paddingValues ->
            LazyColumn(
                content = {
                    item {
                        PagerIndicator(pagerState, languages)

                        Spacer(modifier = Modifier.height(20.dp))

                        // Both text blocks are stacked in one Box, and each is visible only when
                        // the pager's currentPage equals its step's pageNumber.
                        Box(modifier = Modifier.fillMaxWidth()) {
                            PageTextsLanguages(
                                isVisible = pagerState.currentPage == PagerStep.First.pageNumber
                            )
                            PageTextsOthers(
                                isVisible = pagerState.currentPage == PagerStep.Second.pageNumber
                            )
                        }

                        PagerControls(
                            pagerState = pagerState
                        )

                        // The buttons get the same pagerState as the indicator and controls, so
                        // all of them read the same current page.
                        PagerButtons(
                            pagerState = pagerState,
                            onClickNextStep = goToNextStep,
                            onClickBackPage = backToPreviousStep
                        )
                    }
                },
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
            )
        },
        topBar = {
            OnboardingButtons.SkipButton(
                buttonText = stringResource(id = R.string.skip),
                onClick = onClickSkip
            )
        },
    )
}
