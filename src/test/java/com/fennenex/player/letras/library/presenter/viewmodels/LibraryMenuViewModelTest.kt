/*
 * Checks the Library tab's recent-items list in three ways. First, the view model's items after
 * history writes, a removal and a clear. Second, the Clear label's text colour against the light
 * background. Third, the drawn colour of a recent row's overflow button against the dark
 * background. The view-model test writes to the real search history and waits on the write
 * callbacks and on the items state. The two Compose tests render LetrasTheme content into a bare
 * ComponentActivity and find nodes through its semantics tree.
 */
package com.fennenex.player.letras.library.presenter.viewmodels

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.graphics.ColorUtils
import coil.ImageLoader
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.CatalogueTestSupport
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.AppContextHolder
import unnamed.ClearRecentItemsUseCase
import unnamed.LetrasDarkColors
import unnamed.LetrasLightColors
import unnamed.LetrasSong
import unnamed.LetrasTheme
import unnamed.LibraryMenu
import unnamed.PlayLocalSongUseCase
import unnamed.PlaySongAndArtistRadioUseCase
import unnamed.PlaySpotifySongUseCase
import unnamed.PlaylistRepository
import unnamed.RemoveSongFromRecentListUseCase
import unnamed.SearchbaleItemLine

/** The Library tab's recent items list the songs searched and opened, one removed goes, and clearing empties it; the Clear button's label reads on the page, and a row's overflow shows on it under Dark. */
@RunWith(RobolectricTestRunner::class)
class LibraryMenuViewModelTest {

    @Test
    fun recentItemsListTheSearchedSongsRemoveAndClearEmptiesThem() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val song = LetrasSong().apply { setArtistDns("the-harbour-lights"); setArtistName("The Harbour Lights"); setUrl("silver-morning"); setName("Silver Morning") }
        val other = LetrasSong().apply { setArtistDns("the-harbour-lights"); setArtistName("The Harbour Lights"); setUrl("low-tide"); setName("Low Tide") }
        // The history is written on the database's own executor; the search reads it once both are in.
        var added = 0
        PlaylistRepository.addSongToSearchHistory(song).executeAsync { added++ }
        PlaylistRepository.addSongToSearchHistory(other).executeAsync { added++ }
        CatalogueTestSupport.runUntil { added == 2 }

        val viewModel = LibraryMenuViewModel(
            PlayLocalSongUseCase(app), PlaySpotifySongUseCase(app), PlaySongAndArtistRadioUseCase(app),
            RemoveSongFromRecentListUseCase(), ClearRecentItemsUseCase()
        )
        // refreshSearch fills items from the history. titles() reads items' current value each
        // time it runs, so every wait below sees fresh data.
        viewModel.refreshSearch()
        // The history may hold other songs too.
        val titles = { viewModel.items.value.map { it.searchableTitle } }
        CatalogueTestSupport.runUntil { titles().containsAll(listOf("Silver Morning", "Low Tide")) }

        // Removal takes an item object, so the item is picked from the current list. The other
        // song must stay.
        viewModel.removeRecentItem(viewModel.items.value.first { it.searchableTitle == "Low Tide" })
        CatalogueTestSupport.runUntil { "Low Tide" !in titles() }
        assertTrue("Silver Morning" in titles())

        // Clearing must empty the list even of songs stored before this test.
        viewModel.clearRecentItems()
        CatalogueTestSupport.runUntil { viewModel.items.value.isEmpty() }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theClearButtonsLabelReadsOnTheLibraryPage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val song = LetrasSong().apply { setArtistName("The Harbour Lights"); setName("Silver Morning") }
        activity.setContent {
            LetrasTheme {
                LibraryMenu(
                    onTopBannerRemoveAdsClicked = {}, onSongsOptionClicked = {}, onArtistsOptionClicked = {}, onAlbumsOptionClicked = {},
                    onPlaylistsOptionClicked = {}, onFoldersOptionClicked = {}, imageLoader = ImageLoader(activity), recentItemsList = listOf(song),
                    onRecentItemOverflowClicked = { _, _ -> }, onRecentItemClicked = {}, onRecentItemLongClicked = {}, snackBarEvent = emptyFlow(),
                    onClearRecentItemsClick = {}
                )
            }
        }
        // Idling the main looper composes and lays out the content before its semantics are read.
        shadowOf(Looper.getMainLooper()).idle()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        // single() fails unless exactly one node shows the string. The string is read from
        // resources, so the check follows the current configuration.
        val clear = views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .single { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.recent_items_clear) } }
        // GetTextLayoutResult fills the list with the node's text layout. Its input style gives
        // the colour passed to the text, so the check reads that colour rather than rendered
        // pixels.
        val layout = mutableListOf<TextLayoutResult>().also { clear.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
        // calculateContrast returns a ratio from 1 (equal luminance) to 21 (black on white). The
        // configuration here is not night, so the label is compared with the light background and
        // must exceed 4.5.
        assertTrue(ColorUtils.calculateContrast(layout.layoutInput.style.color.toArgb(), LetrasLightColors.background.toArgb()) > 4.5)
    }

    @Test
    @Config(qualifiers = "+night")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRecentItemsOverflowShowsOnThePageUnderDark() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val song = LetrasSong().apply { setArtistName("The Harbour Lights"); setName("Silver Morning") }
        // Only the row is composed, so its clickables are the only ones in the semantics tree.
        activity.setContent { LetrasTheme { SearchbaleItemLine(ImageLoader(activity), song, { _, _ -> }, {}, {}) } }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // The bitmap is the size of the decor view. The decor starts at the window's origin, so
        // window coordinates from the semantics bounds index the bitmap directly.
        val drawn = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        // The overflow button is the row's smaller clickable; its icon fills the button's centre.
        val button = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0).let { walk((it as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }
            .filter { SemanticsActions.OnClick in it.config }.minBy { it.boundsInWindow.width }.boundsInWindow.center
        // The pixel at the button's centre must reach 3:1 against the dark background, a lower bar
        // than the 4.5 used for the text label.
        assertTrue(ColorUtils.calculateContrast(drawn.getPixel(button.x.toInt(), button.y.toInt()), LetrasDarkColors.background.toArgb()) >= 3.0)
    }
}
