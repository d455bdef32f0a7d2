/*
 * Shows an artist's songs in a tabbed pager under a header with the artist name, a song-count
 * subtitle, the artist image and an optional tint. onCreate reads the launch extras, stops on any
 * source other than LETRAS, then inflates the layout and runs configureWindow, setupViewPager,
 * setupToolbar and applyHeaderColors in that order, since applyHeaderColors uses the tab layout
 * that setupViewPager finds. The overflow item opens a bottom action sheet whose choices go to
 * whichever ActionListener a page has registered through the host methods. The two queue actions
 * in that sheet are disabled while the current song reports isSpotify().
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2

import com.talmeto.cosmosdesignsystem.utils.imagesize.AkamaiUriSize
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.search.SearchActivity
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.LyricsSourceAction
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.utils.colors.CompoundColor
import com.fennenex.player.letras.frontend.CustomTabLayout
import com.fennenex.player.letras.frontend.artist.LetrasArtistSongsPagerAdapter
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction

import unnamed.ActionBarHelper
import unnamed.ActionListener
import unnamed.ActionListenerHost
import unnamed.ActionSheetDialog
import unnamed.AnalyticsPage
import unnamed.ArtistSongsPage
import unnamed.ContextColors
import coil.request.ImageRequest
import unnamed.ImageUrlResizer
import com.google.android.material.tabs.TabLayoutMediator as TabMediator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import unnamed.WindowMetrics

class LetrasArtistSongsActivity : LetrasBaseActivity(), ActionListenerHost {

    companion object {
        private val TAG = LetrasArtistSongsActivity::class.java.simpleName

        // The extras the artist page starts this screen with.
        const val BK_ARTIST_NAME = "bk_artist_name"
        const val BK_SOURCE = "bk_source"
        const val BK_ARTIST_SOURCE = "bk_artist_source"
        /**
         * Required: onCreate reads it with !!, so a launch without it throws.
         */
        const val BK_ARTIST_SOURCE_ID = "bk_artist_source_id"
        const val BK_ARTIST_SONG_COUNT = "bk_artist_song_count"
        const val BK_ARTIST_IMAGE_COLORS = "bk_artist_image_colors"
        /**
         * Optional image URL; when it is absent or empty, no image is loaded.
         */
        const val BK_ARTIST_IMAGE = "bk_artist_image"
    }

    /**
     * Holds one listener at a time, so a new registration replaces the previous one.
     */
    var actionListener: ActionListener? = null
        private set

    override fun setActionListener(l: ActionListener) {
        this.actionListener = l
    }

    /**
     * Clears only when the same instance asks, so an old page leaving cannot drop a listener
     * registered after it.
     */
    override fun removeActionListener(l: ActionListener) {
        if (this.actionListener === l) {
            this.actionListener = null
        }
    }

    /**
     * Dismisses any open sheet first so only one exists, builds a new one anchored on the overflow
     * menu view, then sets its queue actions' enabled state.
     */
    fun showOverflowMenu() {
        bottomActionSheet?.dismiss()

        bottomActionSheet = ActionSheetDialog.Builder()
                .addAction(DefaultAction.LISTEN)
                .addAction(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE)
                .addAction(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE)
                .addAction(DefaultAction.ADD_TO_A_PLAYLIST)
                .addAction(DefaultAction.SEND_LYRICS)
                .addAction(DefaultAction.SHARE)
                .setListener(object : ActionSheetDialog.Listener {
                    override fun onDismiss() {
                        // Dropping the reference keeps updateQueueActions from touching a
                        // dismissed dialog.
                        bottomActionSheet = null
                    }

                    override fun onActionClicked(action: DefaultAction) {
                        when (action) {
                            // Calls are null-safe, so with no listener registered a click does
                            // nothing.
                            DefaultAction.LISTEN -> actionListener?.play()
                            DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE -> actionListener?.addNext()
                            DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE -> actionListener?.addToEnd()
                            DefaultAction.ADD_TO_A_PLAYLIST -> actionListener?.addToPlaylist()
                            DefaultAction.SEND_LYRICS -> actionListener?.sendLyrics()
                            DefaultAction.SHARE -> actionListener?.share()
                            else -> {
                                // This option should never be here
                                throw RuntimeException("This option (${action.name}) should not be here")
                            }
                        }
                    }
                })
                .build(this)
        bottomActionSheet?.show(findViewById(R.id.action_overflow))

        // Has to run after the sheet is built, because updateQueueActions changes only the current
        // bottomActionSheet.
        updateQueueActions()
    }

    /**
     * Read from resources in onCreate; it stays 0 until then.
     */
    private var crossFadeDuration = 0
    private var songCount = 0
    private lateinit var artistName: String
    private lateinit var artistSource: Media.Source
    private lateinit var artistSourceId: String
    private var artistImageUrl: String? = null
    private var lyricsSourceAction: LyricsSourceAction? = null

    private var bottomActionSheet: ActionSheetDialog? = null

    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: CustomTabLayout
    private lateinit var toolbar: Toolbar
    private lateinit var artistImageView: ImageView
    private lateinit var backgroundHeaderView: View
    private lateinit var pagerAdapter: LetrasArtistSongsPagerAdapter

    private fun enableEdgeToEdge() {
        // Let the content be laid out behind the status bar
        val currentVisibility = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = currentVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun setTransparentStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun openSearch() {
        val searchIntent = Intent(this, SearchActivity::class.java)
        startActivity(searchIntent)
    }

    override fun getAnalyticsPage(): AnalyticsPage = ArtistSongsPage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extras the activity finishes before setContentView, so no views or lateinit
        // fields are set up.
        val bundle = intent.extras ?: return run {
            Log.w(TAG, "onCreate: intent extras is null. Finishing the activity.")
            finish()
            return
        }

        songCount = bundle.getInt(BK_ARTIST_SONG_COUNT, 0)
        // The unknown-artist string is used when the key is missing or holds null.
        artistName = bundle.getString(BK_ARTIST_NAME, getString(R.string.unknown_artist))
        // Casting to a non-null type throws if the extra is missing.
        artistSource = bundle.getSerializable(BK_ARTIST_SOURCE) as Media.Source
        artistSourceId = bundle.getString(BK_ARTIST_SOURCE_ID)!!
        artistImageUrl = bundle.getString(BK_ARTIST_IMAGE)

        // Any source other than LETRAS ends the screen with an exception.
        if (artistSource != Media.Source.LETRAS) {
            throw RuntimeException("Artist source not supported")
        }

        if (bundle.containsKey(BK_SOURCE)) {
            // The safe cast leaves lyricsSourceAction null when the extra has another type.
            lyricsSourceAction = bundle.getSerializable(BK_SOURCE) as? LyricsSourceAction
        }

        var headerColor: CompoundColor? = null
        if (bundle.containsKey(BK_ARTIST_IMAGE_COLORS)) {
            // headerColor stays null when the extra is absent, and applyHeaderColors then skips
            // the tint.
            headerColor = bundle.getParcelable(BK_ARTIST_IMAGE_COLORS)
        }
        setContentView(R.layout.activity_artist_songs)

        crossFadeDuration = resources.getInteger(R.integer.cross_fade_transition_duration)

        // Order matters: applyHeaderColors needs tabLayout from setupViewPager, and the toolbar
        // title needs artistName and songCount read above.
        configureWindow()
        setupViewPager()
        setupToolbar()
        applyHeaderColors(headerColor)

        setUpMiniPlayer()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_with_overflow_white, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }

            R.id.action_overflow -> {
                showOverflowMenu()
                return true
            }

            R.id.action_search -> {
                openSearch()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }


    private fun loadArtistImage(artistImageUrl: String) {
        // An empty URL is skipped and the image view keeps its layout default.
        if (artistImageUrl.isNotEmpty()) {
            artistImageView.post {
                // Posting waits for layout, so the view's width is measured rather than 0; the
                // height is passed as 0.
                val bestSize = AkamaiUriSize.findBestMatch(artistImageView.width.toFloat(), 0f)
                val resizeUrl = ImageUrlResizer.resize(artistImageUrl, bestSize)
                val request =
                        ImageRequest.Builder(this)
                                .data(resizeUrl)
                                .target(artistImageView)
                                .crossfade(crossFadeDuration)
                                .build()

                imageLoader.enqueue(request)
            }
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.let { actionBar ->
            ActionBarHelper.setup(actionBar, this, true)?.apply {
                title = artistName
                if (songCount > 0) {
                    // The count picks the plural form and fills it in, e.g. 1 and 12 give the
                    // singular and plural strings; a count of 0 or less falls back to the plain
                    // songs label.
                    subtitle = resources.getQuantityString(R.plurals.songs_number, songCount, songCount)
                } else {
                    subtitle = resources.getString(R.string.songs)
                }
                setHomeButtonEnabled(true)
            }
        }

        // Outside multi-window the content is drawn behind the status bar, so the toolbar's top
        // margin is set to the status bar inset, e.g. a 24 px inset gives a 24 px margin.
        if (WindowMetrics.isMultiWindow().not()) {
            ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, insets ->
                val p = v.layoutParams as ViewGroup.MarginLayoutParams
                p.topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                v.requestLayout()
                insets
            }
            // Requests insets now so the listener runs without waiting for the next inset change.
            ViewCompat.requestApplyInsets(toolbar)
        }
    }

    private fun applyHeaderColors(headerColor: CompoundColor?) {
        if (headerColor != null) {
            // Keeps the tint's RGB but forces alpha 229 of 255, about 90% opaque, e.g. 0xFF336699
            // becomes 0xE5336699.
            val color = Color.argb(229, Color.red(headerColor.color), Color.green(headerColor.color), Color.blue(headerColor.color))
            backgroundHeaderView = findViewById<View>(R.id.background_header_view)!!
            backgroundHeaderView.setBackgroundColor(color)
        }

        // Assigned here, before loadArtistImage, which posts work on this view.
        artistImageView = findViewById<ImageView>(R.id.artist_image)!!
        // Relies on setupViewPager having already set tabLayout.
        tabLayout.setBackgroundColor(ContextColors.getColor(this, R.color.transparent))
        artistImageUrl?.let { url -> loadArtistImage(url) }
    }

    private fun configureWindow() {
        // In multi-window mode the status bar keeps its color and the layout does not extend
        // behind it.
        if (isInMultiWindowMode) return
        setTransparentStatusBar()
        enableEdgeToEdge()
    }

    private fun setupViewPager() {
        viewPager = findViewById<ViewPager2>(R.id.view_pager)!!
        tabLayout = findViewById<CustomTabLayout>(R.id.tab_layout)!!
        pagerAdapter = LetrasArtistSongsPagerAdapter(
                artistSourceId,
                lyricsSourceAction,
                this,
                resources
        )

        viewPager.adapter = pagerAdapter
        // Attached after the adapter is set; each tab's text comes from the adapter for its
        // position.
        TabMediator(tabLayout, viewPager) { tab, position ->
            tab.setText(pagerAdapter.getTabTitle(position))
        }.attach()

        tabLayout.setTabTextColors(
                ContextColors.getColor(this, R.color.white_alpha50),
                ContextColors.getColor(this, R.color.white)
        )
    }

    fun updateQueueActions() {
        // A missing facade or current song counts as not Spotify, so queue actions stay enabled.
        val isSpotify = this.facade?.currentSong?.isSpotify() ?: false
        val enabled = isSpotify.not()

        // Null-safe calls: with no sheet open this does nothing.
        bottomActionSheet?.setActionEnabled(DefaultAction.ADD_AS_THE_NEXT_OF_THE_QUEUE, enabled)
        bottomActionSheet?.setActionEnabled(DefaultAction.ADD_TO_THE_END_OF_THE_QUEUE, enabled)
    }
}
