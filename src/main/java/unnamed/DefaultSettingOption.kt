/*
 * A translation-language choice in an options dialog: its label comes from the setting and the
 * fragment's resources, and selecting it saves the setting, updates the fragment's language label,
 * then dismisses the dialog.
 */
package unnamed

import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.TranslationLanguageManager

class DefaultSettingOption(
    value: Settings.TranslationLanguageSetting,
    private val fragment: SettingsFragment,
    private val dialog: OptionsDialog
) : SettingOption<Settings.TranslationLanguageSetting>(value) {
    override fun getLabel(): String {
        return value.getLabel(fragment.resources)
    }

    override fun onSelect() {
        TranslationLanguageManager.saveSetting(fragment.requireContext(), value)
        fragment.updateLanguageLabel(value)
        dialog.dismiss()
    }
}
