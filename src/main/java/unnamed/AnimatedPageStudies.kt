/*
 * Draws an onboarding page as a MotionLayout holding a full-screen background and six fixed-size
 * images, placed by a motion scene read from a raw resource. The caller's page offset fraction is
 * shifted by one to become the layout progress, so scrolling the pager moves the images between
 * the scene's start and end states. Each image is bound to the scene through its layout id string.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene

@OptIn(ExperimentalMotionApi::class)
@Composable
fun AnimatedPageStudy(
    currentPageOffsetFraction: Float
) {
    // The context is captured here because resources cannot be read inside remember without it.
    val context = LocalContext.current
    // The JSON5 motion scene is read from the raw resource only once per composition
    val motionSceneContent = remember {
        // use closes the resource stream even if reading fails, and decodeToString reads the bytes
        // as UTF-8.
        context.resources.openRawResource(R.raw.motion_scene_onboard_study)
            .use { it.readBytes() }
            .decodeToString()
    }

    MotionLayout(
        motionScene = MotionScene(content = motionSceneContent),
        progress = 1 + currentPageOffsetFraction,
        modifier = Modifier.fillMaxSize()
    ) {
        // FillBounds stretches the background to the whole layout without keeping its aspect
        // ratio.
        Image(
            painter = painterResource(R.drawable.onboard_study_background),
            contentDescription = null,
            modifier = Modifier
                .layoutId("background")
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Sizes are fixed in dp here; the scene sets only where each image sits and how it moves.
        Image(
            painter = painterResource(R.drawable.onboard_study_personagem1),
            contentDescription = null,
            modifier = Modifier
                .layoutId("personagem1")
                .width(278.dp)
                .height(303.dp)
        )
        Image(
            painter = painterResource(R.drawable.onboard_study_livro2),
            contentDescription = null,
            modifier = Modifier
                .layoutId("livro2")
                .width(70.dp)
                .height(62.dp)
        )
        Image(
            painter = painterResource(R.drawable.onboard_study_elemento1),
            contentDescription = null,
            modifier = Modifier
                .layoutId("elemento1")
                .width(38.dp)
                .height(30.dp)
        )
        Image(
            painter = painterResource(R.drawable.onboard_study_personagem2),
            contentDescription = null,
            modifier = Modifier
                .layoutId("personagem2")
                .width(268.dp)
                .height(219.dp)
        )
        Image(
            painter = painterResource(R.drawable.onboard_study_livro3),
            contentDescription = null,
            modifier = Modifier
                .layoutId("livro3")
                .width(74.dp)
                .height(73.dp)
        )
        Image(
            painter = painterResource(R.drawable.onboard_study_nota2),
            contentDescription = null,
            modifier = Modifier
                .layoutId("nota2")
                .width(26.dp)
                .height(37.dp)
        )
    }
}
