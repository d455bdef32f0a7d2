/*
 * Builds the academy home screen in Compose. A public entry point turns each user action into a
 * view model event, and a private composable lays out a lazy list of sections from the state
 * objects it is given. Section states flow down unchanged, and clicks flow back up through lambdas
 * that call viewModel.onEvent or viewModel.emitPageEvent. An optional promo card, built from a
 * section's image, text and two gradient colours, sits between the disclaimer and the ICM section
 * and opens its link through the platform URI handler.
 */
package unnamed

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.size.Scale
import com.talmeto.academy.analytics.source.UrlSource
import com.talmeto.academy.presenter.viewmodels.AcademyHomeViewModel

/**
 * Binds each page callback to a ScreenEvent (or page event) of the view model.
 */
@Composable
fun AcademyHomePage(
    homeState: AcademyHomeState,
    icmSectionState: IcmSectionState,
    courseSectionState: CourseSectionState,
    topWordsState: SectionUiState,
    disclaimerState: SubscriptionDisclaimerState,
    viewModel: AcademyHomeViewModel,
    modifier: Modifier = Modifier
) {
    // CompositionLocals can only be read during composition, so the handler is captured here for
    // the click lambda below to use later.
    val homeScope = LocalUriHandler.current
    // The view model's remote config holds no promo section, so the promo card stays hidden.
    val academySection: AcademySection? = null

    // Several callbacks load data rather than navigate. Help center loads top words, teacher
    // search loads the courses section, onboarding loads the ICM section, and teacher contracts
    // opens the dictionary default page. A top word's id is sent as a dictionary search query, so
    // it takes the same route as a typed search.
    AcademyHomePageSections(
        homeState = homeState,
        modifier = modifier,
        topWordsState = topWordsState,
        courseSectionState = courseSectionState,
        icmSectionState = icmSectionState,
        disclaimerState = disclaimerState,
        academySection = academySection,
        onOpenLinkUrl = { url, source -> viewModel.onEvent(ScreenEvent.OpenLinkUrlRequest(url, source)) },
        onIcmLessonClick = { lessonId -> viewModel.onEvent(ScreenEvent.NavigateAprendaIcmLesson(lessonId)) },
        onIcmShowcaseClick = { viewModel.onEvent(ScreenEvent.NavigateSecondPage) },
        onCoursesHomeClick = { viewModel.onEvent(ScreenEvent.NavigateDefaultPage) },
        onTeacherContractsClick = { viewModel.onEvent(ScreenEvent.NavigateDictionaryDefault) },
        onLoginClick = { viewModel.emitPageEvent(PageEvent2.NavigateToLogin) },
        // Promo links are opened outside the app.
        onSubscriptionDisclaimerClick = { academySection?.let { homeScope.openUri(it.link) } },
        onAcademyOnboardingClick = { viewModel.onEvent(ScreenEvent.LoadIcmSection) },
        onSubscriptionClick = { viewModel.emitPageEvent(PageEvent2.NavigateToSubscriptionOffer) },
        onAprendaCourseClick = { courseId ->
            viewModel.onEvent(ScreenEvent.NavigateToAprendaCourseHome(courseId))
        },
        onDictionarySearch = { query -> viewModel.onEvent(ScreenEvent.NavigateDictionarySearch(query)) },
        onDictionaryTopWordClick = { wordId ->
            viewModel.onEvent(ScreenEvent.NavigateDictionarySearch(wordId))
        },
        onSubscriptionPurchase = { sku, purchaseToken ->
            if (homeState.loggedInUser == null) {
                viewModel.emitPageEvent(PageEvent2.NavigateToSubscriptionOffer)
            }
            viewModel.onEvent(
                ScreenEvent.AssociateSubscriptionRequested(
                    sku,
                    purchaseToken
                )
            )
        },
        onHelpCenterClick = { viewModel.onEvent(ScreenEvent.LoadTopWords) },
        onTeacherSearchClick = { viewModel.onEvent(ScreenEvent.LoadCoursesSection) }
    )
}

/**
 * Holds no state of its own: every value arrives as a parameter and every action leaves through a
 * callback, so it can be driven with plain lambdas.
 */
@Composable
private fun AcademyHomePageSections(
    modifier: Modifier = Modifier,
    homeState: AcademyHomeState,
    icmSectionState: IcmSectionState,
    courseSectionState: CourseSectionState,
    topWordsState: SectionUiState,
    disclaimerState: SubscriptionDisclaimerState,
    academySection: AcademySection?,
    onOpenLinkUrl: (String, UrlSource) -> Unit,
    onIcmShowcaseClick: () -> Unit,
    onCoursesHomeClick: () -> Unit,
    onTeacherContractsClick: () -> Unit,
    onIcmLessonClick: (Int) -> Unit,
    onLoginClick: () -> Unit,
    onSubscriptionClick: () -> Unit,
    onAprendaCourseClick: (Int) -> Unit,
    onDictionarySearch: (String) -> Unit,
    onDictionaryTopWordClick: (String) -> Unit,
    onSubscriptionPurchase: (String, String) -> Unit,
    onAcademyOnboardingClick: () -> Unit,
    onHelpCenterClick: () -> Unit,
    onTeacherSearchClick: () -> Unit,
    onSubscriptionDisclaimerClick: () -> Unit,
) {
    // contentPadding adds screenSpacing above the first row and below the last, not between rows.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = AcademyDimens.screenSpacing),
    ) {
        // Rows appear in the order these builders add them: disclaimer, promo card, ICM, Aprenda
        // courses, dictionary. The disclaimer gets only a logged-in flag derived from
        // loggedInUser.
        disclaimerSection(
            disclaimerState,
            homeState.loggedInUser != null,
            onLoginClick,
            onSubscriptionClick,
            onSubscriptionPurchase,
        )

        // The card is added only when a section exists and its isVisible flag is true; otherwise
        // no item is emitted.
        academySection?.let { section ->
            if (section.isVisible) {
                item {
                    // parseColor throws IllegalArgumentException on a colour string it does not
                    // recognise, so a malformed gradient value fails while this item composes.
                    EnglishWeekCard(
                        imageUrl = section.imageUrl,
                        title = section.title,
                        buttonText = section.buttonText,
                        colorStart = AndroidColor.parseColor(section.gradientStartColor),
                        colorEnd = AndroidColor.parseColor(section.gradientEndColor),
                        onClick = { onSubscriptionDisclaimerClick() }
                    )
                }
            }
        }

        icmSection(
            icmSectionState,
            onIcmShowcaseClick,
            onIcmLessonClick,
            onAcademyOnboardingClick,
        )

        aprendaSection(
            courseSectionState,
            onCoursesHomeClick,
            onAprendaCourseClick,
            onTeacherSearchClick,
        )

        addDictionarySection(
            topWordsState,
            onDictionarySearch,
            onDictionaryTopWordClick,
            onTeacherContractsClick,
            onHelpCenterClick,
        )
    }
}

/**
 * Promo card: a gradient background, a full-width banner image, then a row holding the title and a
 * white button.
 */
@Composable
private fun EnglishWeekCard(
    imageUrl: String,
    title: String,
    buttonText: String,
    colorStart: Int,
    colorEnd: Int,
    onClick: () -> Unit
) {
    // Padding comes before background, so the gradient fills only the inset area. Infinite offsets
    // resolve to the drawn size, so the gradient runs from the bottom-left corner (colorStart) to
    // the top-right (colorEnd).
    Column(
        modifier = Modifier
            .padding(AcademyDimens.screenSpacing)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(colorStart),
                        Color(colorEnd)
                    ),
                    start = Offset(0f, Float.POSITIVE_INFINITY),
                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                ),
                shape = RoundedCornerShape(8.dp),
            )
    ) {

        // Coil shows the placeholder drawable while loading and the same drawable on failure, then
        // crossfades to the loaded image.
        val painter = rememberImagePainter(
            data = imageUrl,
            builder = {
                scale(Scale.FILL)
                crossfade(true)
                placeholder(R.drawable.placeholder_image)
                error(R.drawable.placeholder_image)
            }
        )

        // Height follows width at a fixed ratio: on a 360dp-wide card the image is about 175.4dp
        // tall. With matchHeightConstraintsFirst false, width constraints are tried first, so
        // fillMaxWidth sets the size. Only the top corners are rounded, matching the card's 8dp
        // top edge, while the bottom meets the text row square.
        Image(
            painter = painter,
            contentScale = ContentScale.Crop,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(
                    ratio = 2.0529196f,
                    matchHeightConstraintsFirst = false,
                )
                .clip(
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
        )

        // The 16dp padding sits inside the card below the image, and spacedBy keeps 8dp between
        // title and button.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width the button leaves, so the button keeps its
            // natural size and a long title wraps instead of pushing it out.
            Text(
                text = title,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontFamily = academyFontFamily,
                fontSize = 14.sp,
                modifier = Modifier.weight(1f)
            )

            // Only the button's background is overridden; the label colour is set on the Text
            // itself.
            ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
            ).let {
                Button(
                    onClick = onClick,
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = PaddingValues(12.dp),
                    colors = it
                ) {
                    Text(
                        text = buttonText,
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                        fontFamily = academyFontFamily,
                        fontSize = 12.sp,
                    )
                }
            }
        }
    }
}
