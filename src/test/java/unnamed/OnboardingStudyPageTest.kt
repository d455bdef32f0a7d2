/*
 * Composes parts of the onboarding pager and checks what they show. The first test composes
 * PagerControls on the second page and then parses the raw motion scene. It checks that its start
 * and end constraint sets place exactly the seven named images. The second test runs once under
 * the light and once under the dark qualifier and measures contrast against the theme's background
 * colour. For the form's checkbox and radio colours it reads the colours from the Material
 * defaults, and for the text buttons it reads each label's laid-out text style through the
 * semantics tree.
 */
package unnamed

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.graphics.ColorUtils
import androidx.constraintlayout.core.parser.CLParser
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The onboarding's study page draws its illustration, whose motion scene places each of its images. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStudyPageTest {

    @Test
    fun theStudyPageShowsItsIllustration() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Two pages, starting on the second (the study page).
        activity.setContent { PagerControls(rememberPagerState(initialPage = PagerStep.Second.pageNumber) { 2 }) }
        // Advances the main looper's clock so composition and the first frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // CLParser reads ConstraintLayout's JSON5 motion-scene format.
        val scene = CLParser.parse(activity.resources.openRawResource(R.raw.motion_scene_onboard_study).readBytes().decodeToString())
        val images = setOf("background", "personagem1", "livro2", "elemento1", "personagem2", "livro3", "nota2")
        for (set in listOf("start", "end")) {
            // toSet makes order irrelevant. Equality fails on a missing or an extra image.
            assertEquals(images, scene.getObject("ConstraintSets").getObject(set).names().toSet())
        }
    }

    /** Under Light and Dark the form's boxes and radios, checked or not, show on the page (3:1) and its text buttons (Skip, Back, Next, I already have an account) read on it (4.5:1). */
    @Test
    fun theFormsControlsAndTextButtonsReadOnThePageInBothThemes() {
        for (theme in listOf("notnight", "night")) {
            // The "+" adds the qualifier to the current ones. It is set before the activity is
            // built, so the activity's resources use that theme.
            RuntimeEnvironment.setQualifiers("+$theme")
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            var page = Color.Unspecified
            val controls = ArrayList<Color>()
            activity.setContent {
                CosmosTheme {
                    // Captured during composition and read after the looper idles below.
                    page = CosmosTheme.colors.background
                    val box = CheckboxDefaults.colors()
                    val radio = RadioButtonDefaults.colors()
                    // Checked box fill, unchecked box border, selected radio and unselected radio,
                    // all enabled.
                    controls += listOf(box.boxColor(true, ToggleableState.On).value, box.borderColor(true, ToggleableState.Off).value,
                        radio.radioColor(true, true).value, radio.radioColor(true, false).value)
                    Column {
                        PagerButtons(rememberPagerState(initialPage = PagerStep.Second.pageNumber) { 2 }, {}, {})
                        ProficiencyForm(emptyList(), ButtonState.ENABLED, true, {}, {}, {}, {}, {})
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A translucent colour is first blended onto the page, so it is measured as it shows
            // there. The ratio runs from 1 (same colour) to 21 (black on white).
            fun contrast(colour: Color) = ColorUtils.calculateContrast(colour.compositeOver(page).toArgb(), page.toArgb())
            controls.forEach { assertTrue("$theme $it", contrast(it) >= 3.0) }

            fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
            // The content view's first child is the ComposeView, and that view's first child is
            // the compose root. The unmerged tree keeps each Text node separate.
            val nodes = walk(((activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
            for (label in listOf(R.string.skip, R.string.onboard_back, R.string.onboard_next, R.string.onboard_have_account).map { activity.getString(it) }) {
                val layouts = ArrayList<TextLayoutResult>()
                // Finds the first node whose text equals the label. first throws if no such node
                // exists.
                nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
                    .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
                // The layout input's style colour is the colour the label is drawn in.
                assertTrue("$theme $label", contrast(layouts[0].layoutInput.style.color) >= 4.5)
            }
        }
    }
}
