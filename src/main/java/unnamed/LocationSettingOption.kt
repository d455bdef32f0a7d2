/*
 * A translation-language choice whose selection saves the setting, clears the location manager's
 * cache and dismisses the dialog.
 */
package unnamed

import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.api.LocationManager

class LocationSettingOption(
    value: Settings.TranslationLanguageSetting,
    private val fragment: SettingsFragment,
    private val dialog: OptionsDialog
) : SettingOption<Settings.TranslationLanguageSetting>(value) {
    override fun getLabel(): String {
        return value.getLabel(fragment.resources)
    }

    override fun onSelect() {
        // Read before the save so that the comparison below sees the old value.
        val previousSetting = Settings.getTranslationLanguageSetting(fragment.requireContext())
        Settings.saveTranslationLanguageSetting(fragment.requireContext(), value)
        val manager = LocationManager.obtain(fragment.requireContext())
        manager.clearCache(fragment.requireContext())

        dialog.dismiss()

        // The activity is recreated only when the choice changed; picking the current option just
        // closes the dialog.
        if (previousSetting != value) {
            fragment.activity?.recreate()
        }
    }
}
