/*
 * Sorting choices, each with a numeric id and the label shown in the picker.
 */
package com.fennenex.player.letras.enums

import androidx.annotation.StringRes
import com.fennenex.player.letras.R

enum class SortingOption(val id: Int, @StringRes val textRes: Int) {
    RECENTLY_CREATED(1, R.string.sorting_option_picker_option_recently_created),
    RECENTLY_UPDATED(2, R.string.sorting_option_picker_option_recently_updated),
    ALPHABETICAL(3, R.string.sorting_option_picker_option_alphabetical_order);

    companion object {
        /**
         * Uses first, so an id with no match, such as 0, throws NoSuchElementException instead of
         * returning null the way AudioSource.fromId does.
         */
        @JvmStatic
        fun fromId(id: Int): SortingOption = values().first { it.id == id }
    }
}
