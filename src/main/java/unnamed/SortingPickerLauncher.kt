/*
 * Builds a titled option picker that closes as soon as an option is picked and reports the pick to
 * the given listener.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.R
import com.fennenex.player.letras.enums.SortingOption

/**
 * Builds the option picker for a picker type, with the current option selected.
 */
object SortingPickerLauncher {
    @JvmStatic
    fun create(
        type: OptionPickerPopUpFragment.PickerType,
        context: Context,
        selected: SortingOption,
        listener: OptionPickerPopUpFragment.OnOptionSelectedListener
    ): OptionPickerPopUpFragment {
        val builder = OptionPickerPopUpFragment.Builder()
            .setTitle(context.getString(R.string.sorting_option_picker_title))
            .setDismissOnSelect(true)
            .setListener(listener)
        when (type) {
            // Each SortingOption becomes an entry with its id and its label, checked only when it
            // equals the current selection.
            OptionPickerPopUpFragment.PickerType.PLAYLIST_SORTING -> SortingOption.values().forEach {
                builder.addOption(it.id, context.getString(it.textRes), it == selected)
            }
        }
        return builder.build()
    }
}
