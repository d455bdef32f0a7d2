/*
 * Wraps a MoreItemType and resolves its string resources into display text once, at construction,
 * along with its category and drawer icon.
 */
package com.fennenex.player.letras.backend

import android.content.res.Resources

import com.fennenex.player.letras.R

import unnamed.isValidResource

class MoreItem(val type: MoreItemType, res: Resources) {

    enum class Category(val titleRes: Int? = null) {
        NONE,
        SOCIAL(R.string.social),
        APP(R.string.apps),
        ABOUT_SECTION(R.string.about_title);
    }

    /**
     * Only the about-app description is a format string, filled with the default song count.
     */
    val title: String = if (type.titleRes == R.string.about_app_description)
        res.getString(type.titleRes, res.getString(R.string.default_number_of_songs)) else
        res.getString(type.titleRes)
    val categoryTitle: String? = type.category.titleRes?.let { res.getString(it) }
    val subtitle: String? = type.subTitleRes?.let { res.getString(it) }
    val category: Category = type.category

    fun getDrawerIcon(): Int {
        // An invalid resource ID is returned as 0.
        return type.drawerIconRes.takeIf { isValidResource(it) } ?: 0
    }
}
