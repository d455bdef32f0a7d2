/*
 * Renders Compose components in a plain activity and inspects them through the semantics tree,
 * without a compose test rule. nodes() idles the main looper, finds every compose root in the view
 * hierarchy and flattens each root's unmerged semantics tree; texts() collects the Text values of
 * all those nodes. Clicks are made by calling a node's OnClick action directly.
 */
package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DesignComposablesTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity and
     * setContent.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun nodes(): List<SemanticsNode> {
        // Advancing the looper 100 ms lets composition and layout run before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        // The unmerged tree lists each child as its own node, so a text held below a merged
        // clickable node still appears among the nodes.
        return views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    @Test
    fun letrasButtonShowsItsTextAndTakesClicks() {
        var clicks = 0
        activity.setContent { LetrasTheme { LetrasButton(buttonText = "Continue", onClick = { clicks++ }) } }
        assertTrue("Continue" in texts())
        // Takes the first clickable node in tree order; with one button on screen, that node is
        // the button.
        nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action?.invoke()
        assertEquals(1, clicks)
    }

    @Test
    fun cosmosButtonShowsItsText() {
        activity.setContent { LargePrimaryCosmosButton(buttonText = "Schedule", onClick = {}) }
        assertTrue("Schedule" in texts())
    }

    @Test
    fun aServerErrorInAListItemShowsItsMessage() {
        activity.setContent { LazyColumn { item { CosmosServerErrorIndicator(onReload = {}) } } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The indicator's message is a view found by id; a height above zero shows it was measured
        // and laid out inside the lazy list item.
        assertTrue(activity.findViewById<View>(R.id.info_title).height > 0)
    }
}
