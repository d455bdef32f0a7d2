package com.fennenex.player.letras.models

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import unnamed.AcademyHomeFragment
import unnamed.LibraryPageFragment
import unnamed.MoreFragment
import unnamed.PlaylistFragment
import unnamed.SearchFragment
import unnamed.SuggestionsFragment

/**
 * Model of MainBottomNav-related operations.
 */
class MainBottomNavModel {

    /**
     * Returns the item responsible for the initial fragment: the item requested via intent if
     * present, otherwise the item from this session's app opening, otherwise [Item.HOME].
     */
    fun resolveItem(itemRequestedViaIntent: Item?, itemFromThisSessionAppOpening: Item?): Item {
        // Precedence is intent, then this session's opening item, then HOME.
        return if (itemRequestedViaIntent != null) {
            itemRequestedViaIntent
        } else {
            if (itemFromThisSessionAppOpening != null) {
                itemFromThisSessionAppOpening
            } else {
                Item.HOME
            }
        }
    }

    /**
     * Builds the list of items with new-feature indicators.
     */
    fun buildNewsIndicatorItems(shouldShowMoreNewsIndicator: Boolean, shouldShowAcademyNewsIndicator: Boolean): List<Item> {
        // Returns an empty list when both flags are false; MORE precedes LETRAS_ACADEMY when both
        // are set.
        val newsIndicatorItems = mutableListOf<Item>()
        if (shouldShowMoreNewsIndicator) {
            newsIndicatorItems += Item.MORE
        }
        if (shouldShowAcademyNewsIndicator) {
            newsIndicatorItems += Item.LETRAS_ACADEMY
        }
        return newsIndicatorItems
    }

    /**
     * Builds the list of items to be displayed in the bottom navigation.
     */
    fun buildBottomNavItems(isLetrasAcademyEnabled: Boolean, isScreenSizeSmall: Boolean): List<Item> {
        // Order is fixed: HOME, LIBRARY, SEARCH, an optional fourth slot, then MORE last. Small
        // screens get 4 items; others get 5, with LETRAS_ACADEMY or PLAYLISTS in the fourth slot.
        return mutableListOf(Item.HOME, Item.LIBRARY, Item.SEARCH).apply {
            if (!isScreenSizeSmall) {
                if (isLetrasAcademyEnabled) {
                    add(Item.LETRAS_ACADEMY)
                } else {
                    add(Item.PLAYLISTS)
                }
            }
            add(Item.MORE)
        }
    }

    /**
     * Represents the items of the [MainBottomNav].
     */
    enum class Item(private val fragClass: Class<out Fragment>?, val fragTag: String, val isStackable: Boolean) {
        HOME(SuggestionsFragment::class.java, "frag_tag_home", true),
        LIBRARY(LibraryPageFragment::class.java, "frag_tag_library", true),
        SEARCH(SearchFragment::class.java, "frag_tag_search", false),
        PLAYLISTS(PlaylistFragment::class.java, "frag_tag_playlists", true),
        LETRAS_ACADEMY(null, "frag_tag_academy", true),
        MORE(MoreFragment::class.java, "frag_tag_mais", true);

        /**
         * Creates the instance of the target, new-tab fragment.
         */
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun createInstance(fragmentManager: FragmentManager): Fragment =
             when (this) {
                // These entries all have a non-null fragClass. newInstance needs an accessible
                // no-arg constructor and throws the declared exceptions otherwise.
                HOME, LIBRARY, SEARCH, PLAYLISTS, MORE -> fragClass!!.newInstance()
                // LETRAS_ACADEMY has no class. An academy fragment already registered under its
                // tag is reused, and one is created only if none exists.
                LETRAS_ACADEMY -> fragmentManager.findFragmentByTag(fragTag) ?: AcademyHomeFragment()
            }
    }

}
