/*
 * A bottom navigation bar that inflates five tab buttons into this ConstraintLayout and reports
 * taps to an optional listener as a Tab value. A tap never changes the selection by itself. The
 * owner decides and assigns selectedItem, whose setter moves the selected state from the old
 * button to the new one. updateNewsIndicator sets the indicator on the More button from two news
 * checkers.
 */
package com.fennenex.player.letras.CustomViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R
import unnamed.ExtraNewsChecker
import unnamed.HomeFragment
import unnamed.LetrasFragment
import unnamed.LibraryFragment
import unnamed.MoreFragment
import unnamed.NewsChecker
import unnamed.PlaylistsFragment
import unnamed.SearchFragment

class MainBottomNav @JvmOverloads constructor(context: Context?, attrs : AttributeSet? = null) : ConstraintLayout(context, attrs){

    interface OnItemClickListener {
        fun onItemClick(tab: Tab)
    }

    /**
     * Each tab pairs a LetrasFragment subclass with a tag string and an isStackable flag; SEARCH
     * is the only tab with isStackable false.
     */
    enum class Tab(val fragClass: Class<out LetrasFragment>, val fragTag: String, val isStackable: Boolean) {
        HOME(HomeFragment::class.java, "frag_tag_home", true),
        LIBRARY(LibraryFragment::class.java, "frag_tag_library", true),
        SEARCH(SearchFragment::class.java, "frag_tag_search", false),
        PLAYLISTS(PlaylistsFragment::class.java, "frag_tag_playlists", true),
        MORE(MoreFragment::class.java, "frag_tag_mais", true);
    }

    private lateinit var homeButton: MainBottomNavItem
    private lateinit var libButton: MainBottomNavItem
    private lateinit var searchButton: MainBottomNavItem
    private lateinit var playlistsButton: MainBottomNavItem
    private lateinit var moreButton: MainBottomNavItem

    var listener: OnItemClickListener? = null

    /**
     * Clicks do not set this, so the listener's owner must assign it to move the highlight.
     */
    var selectedItem: Tab = Tab.HOME
        set(value) {
            // Assigning the current tab returns here, so a button is never deselected and then
            // reselected. For HOME to SEARCH, the home button is deselected, the search button is
            // selected, then SEARCH is stored.
            if (field == value){
                return
            }
            getItemView(field).isSelected = false
            getItemView(value).isSelected = true
            field = value
        }

    init{
        initViews(context)
    }

    private fun getItemView(tab: Tab): MainBottomNavItem {
        return when (tab) {
            Tab.HOME -> homeButton
            Tab.LIBRARY -> libButton
            Tab.SEARCH -> searchButton
            Tab.PLAYLISTS -> playlistsButton
            Tab.MORE -> moreButton
        }
    }

    /**
     * GONE removes the button from layout, but selectedItem can still name that tab.
     */
    fun hideItem(item: Tab) {
        getItemView(item).visibility = View.GONE
    }

    private fun initViews(context: Context?){
        context ?: return
        inflate(context, R.layout.main_bottom_nav, this)

        applyBackground()

        homeButton = findViewById(R.id.home_button)
        libButton = findViewById(R.id.lib_button)
        searchButton = findViewById(R.id.search_button)
        playlistsButton = findViewById(R.id.playlists_button)
        moreButton = findViewById(R.id.more_button)

        // In the layout editor the buttons are shown but get no click handlers and no initial
        // selection.
        if (isInEditMode){
            return
        }

        homeButton.setOnClickListener { listener?.onItemClick(Tab.HOME) }
        libButton.setOnClickListener { listener?.onItemClick(Tab.LIBRARY) }
        searchButton.setOnClickListener { listener?.onItemClick(Tab.SEARCH) }
        playlistsButton.setOnClickListener { listener?.onItemClick(Tab.PLAYLISTS) }
        moreButton.setOnClickListener { listener?.onItemClick(Tab.MORE) }

        // This line is needed because the next assignment equals the initial HOME and the setter
        // returns early without marking any button.
        homeButton.isSelected = true
        selectedItem = Tab.HOME
    }

    private fun applyBackground() {
        setBackgroundResource(R.color.system_gray_2)
    }

    /**
     * The indicator is on if either checker reports news.
     */
    fun updateNewsIndicator(context: Context) {
        moreButton.setNewsIndicator(NewsChecker().hasNews(context) || ExtraNewsChecker().hasNews(context))
    }
}
