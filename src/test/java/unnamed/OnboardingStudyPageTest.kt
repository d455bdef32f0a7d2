package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.rememberPagerState
import androidx.constraintlayout.core.parser.CLParser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding's study page draws its illustration, whose motion scene places each of its images. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStudyPageTest {

    @Test
    fun theStudyPageShowsItsIllustration() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PagerControls(rememberPagerState(initialPage = PagerStep.Second.pageNumber) { 2 }) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val scene = CLParser.parse(activity.resources.openRawResource(R.raw.motion_scene_onboard_study).readBytes().decodeToString())
        val images = setOf("background", "personagem1", "livro2", "elemento1", "personagem2", "livro3", "nota2")
        for (set in listOf("start", "end")) {
            assertEquals(images, scene.getObject("ConstraintSets").getObject(set).names().toSet())
        }
    }
}
