/*
 * Hosts the main bottom navigation bar, one MainBottomNavItem for each MainBottomNavModel.Item
 * constant. init inflates the layout, looks up the six items and the container shared by playlists
 * and academy, sets their icons and turns clicks into onItemClick calls on the listener. Callers
 * then drive the bar by item or by fragment tag: choosing which items are visible, which show a
 * news indicator and which one is selected. Selection lives only in each item view's isSelected
 * flag, and getSelectedItem reads it back from there.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.models.MainBottomNavModel

class MainBottomNavView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    interface OnItemClickListener {
        fun onItemClick(item: MainBottomNavModel.Item)
    }

    private lateinit var homeButton: MainBottomNavItem
    private lateinit var libButton: MainBottomNavItem
    private lateinit var searchButton: MainBottomNavItem
    private lateinit var playlistsButton: MainBottomNavItem
    private lateinit var letrasAcademyButton: MainBottomNavItem
    private lateinit var moreButton: MainBottomNavItem
    private lateinit var academyOrPlaylistContainer: FrameLayout

    /**
     * Receives the Item of each click; while it is null, clicks do nothing.
     */
    var listener: OnItemClickListener? = null

    init {
        init(context)
    }

    private fun getItemButton(item: MainBottomNavModel.Item): MainBottomNavItem {
        // The when is exhaustive over the enum, so a new Item constant will not compile until it
        // is mapped to a button here.
        return when(item) {
            MainBottomNavModel.Item.HOME -> homeButton
            MainBottomNavModel.Item.LIBRARY -> libButton
            MainBottomNavModel.Item.SEARCH -> searchButton
            MainBottomNavModel.Item.PLAYLISTS -> playlistsButton
            MainBottomNavModel.Item.MORE -> moreButton
            MainBottomNavModel.Item.LETRAS_ACADEMY -> letrasAcademyButton
        }
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.main_bottom_nav, this)
        applyBackground()

        homeButton = findViewById(R.id.home_button)
        libButton = findViewById(R.id.lib_button)
        searchButton = findViewById(R.id.search_button)
        playlistsButton = findViewById(R.id.playlists_button)
        letrasAcademyButton = findViewById(R.id.letras_academy_button)
        moreButton = findViewById(R.id.more_button)

        academyOrPlaylistContainer = findViewById(R.id.academy_or_playlist_container)

        //skip icons and listeners in the layout editor
        if(isInEditMode) return

        // A missing drawable is recorded and the rest of init still runs, so click listeners are
        // attached even if an icon fails to load.
        try {
            homeButton.setIconImage(R.drawable.ic_main_bottom_nav_home)
            libButton.setIconImage(R.drawable.ic_main_bottom_nav_biblioteca)
            searchButton.setIconImage(R.drawable.ic_main_bottom_nav_busca)
            playlistsButton.setIconImage(R.drawable.ic_main_bottom_nav_playlist)
            letrasAcademyButton.setIconImage(R.drawable.ic_main_bottom_nav_academy)
            moreButton.setIconImage(R.drawable.ic_main_bottom_nav_mais)
        } catch (e: Resources.NotFoundException) {
            CrashlyticsHelper.recordException(e)
        }

        homeButton.setOnClickListener {
            listener?.onItemClick(MainBottomNavModel.Item.HOME)
        }

        libButton.setOnClickListener {
            listener?.onItemClick(MainBottomNavModel.Item.LIBRARY)
        }

        searchButton.setOnClickListener {
            listener?.onItemClick(MainBottomNavModel.Item.SEARCH)
        }

        playlistsButton.setOnClickListener {
            listener?.onItemClick(MainBottomNavModel.Item.PLAYLISTS)
        }

        letrasAcademyButton.setOnClickListener {
            listener?.onItemClick(MainBottomNavModel.Item.LETRAS_ACADEMY)
        }

        moreButton.setOnClickListener {
            listener?.onItemClick(MainBottomNavModel.Item.MORE)
        }
    }

    private fun applyBackground() {
        setBackgroundResource(R.color.system_gray_2)
    }

    fun setVisibleItems(visibleItems: List<MainBottomNavModel.Item>) {
        MainBottomNavModel.Item.values().forEach {
            // Any item not in the list becomes GONE, including items that were visible before; an
            // empty list hides every item.
            getItemButton(it).visibility = if(visibleItems.contains(it)) View.VISIBLE else View.GONE
        }

        //check if is necessary to hide academy or playlists item container
        if(playlistsButton.visibility != View.VISIBLE && letrasAcademyButton.visibility != View.VISIBLE) {
            academyOrPlaylistContainer.visibility = View.GONE
        } else {
            academyOrPlaylistContainer.visibility = View.VISIBLE
        }
    }

    fun containsFragTag(tag: String?): Boolean {
        // True when any Item constant has this fragTag; it depends only on the enum, not on which
        // items are currently visible.
        return MainBottomNavModel.Item.values().firstOrNull {
            it.fragTag == tag
        } != null
    }

    fun setNewsIndicators(withNews: List<MainBottomNavModel.Item>) {
        MainBottomNavModel.Item.values().forEach {
            getItemButton(it).setNewsIndicator(withNews.contains(it))
        }
    }

    /**
     * Exactly one item ends up selected; each item's setSelected recolours only the items whose
     * state changed.
     */
    fun setSelectedItem(item: MainBottomNavModel.Item) {
        MainBottomNavModel.Item.values().forEach {
            getItemButton(it).isSelected = it == item
        }
    }

    fun selectByFragTag(fragTag: String?) {
        val item = MainBottomNavModel.Item.values().firstOrNull {
            it.fragTag == fragTag
        }

        if(item != null) {
            setSelectedItem(item)
        } else {
            // Unlike containsFragTag, an unknown tag here is an error rather than false, so
            // callers can check with containsFragTag first.
            throw IllegalArgumentException("Fragment tag not valid")
        }
    }

    fun getSelectedItem(): MainBottomNavModel.Item? {
        // Returns the first selected item in enum order, or null when none is selected, for
        // example before any selection has been made.
        return MainBottomNavModel.Item.values().firstOrNull {
            getItemButton(it).isSelected
        }
    }
}
