/*
 * Lets the user pick the light, dark or system-following UI theme through two preview images and
 * three radio rows. A click applies the setting through Settings when it differs from the stored
 * value, records an analytics event and updates the radio checks. onResume re-reads the stored
 * setting so the checks match it whenever the screen returns. Rows whose theme needs a newer
 * Android version than the device runs are hidden. Views are bound in onCreate, before any handler
 * that touches them can run.
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.search.SearchActivity
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.customviews.ThemePreviewImageButton
import com.fennenex.player.letras.customviews.TitleAndDescriptionRadioListItemView
import com.fennenex.player.letras.customviews.TitleRadioListItemView
import unnamed.ActionBarHelper
import unnamed.AnalyticsPage
import unnamed.ThemeSelectorScreen

class ThemeSelectionActivity : LetrasBaseActivity() {

    override fun getAnalyticsPage(): AnalyticsPage? = ThemeSelectorScreen()

    private lateinit var toolbar: Toolbar
    private lateinit var lightPreviewImageButton: ThemePreviewImageButton
    private lateinit var darkPreviewImageButton: ThemePreviewImageButton
    private lateinit var lightSelectionView: TitleRadioListItemView
    private lateinit var darkSelectionView: TitleRadioListItemView
    private lateinit var automaticSelectionView: TitleAndDescriptionRadioListItemView

    /**
     * Clicking the preview of the theme already stored does nothing. Otherwise the setting is
     * applied, the radios are updated and the change is tracked.
     */
    fun onLightPreviewClick(view: View) {
        val newUiThemeSetting = Settings.UIThemeSetting.LIGHT
        val currentUiThemeSetting = Settings.getUIThemeSetting(this)
        if (currentUiThemeSetting != newUiThemeSetting) {
            Settings.applyUIThemeSetting(this, newUiThemeSetting)
            updateSelection(newUiThemeSetting)
            trackThemeChange(newUiThemeSetting)
        }
    }

    /**
     * Works like the light preview, but for DARK.
     */
    fun onDarkPreviewClick(view: View) {
        val newUiThemeSetting = Settings.UIThemeSetting.DARK
        val currentUiThemeSetting = Settings.getUIThemeSetting(this)
        if (currentUiThemeSetting != newUiThemeSetting) {
            Settings.applyUIThemeSetting(this, newUiThemeSetting)
            updateSelection(newUiThemeSetting)
            trackThemeChange(newUiThemeSetting)
        }
    }

    /**
     * Unlike the preview handlers, this compares the stored DARK_THEME_AS_DEFAULT string with the
     * setting's value instead of calling getUIThemeSetting. It also updates the radio checks even
     * when nothing was applied.
     */
    fun onThemeItemClick(uiThemeSetting: Settings.UIThemeSetting, view: View) {
        val previousThemeAsDefault = Settings.getUIThemeString(this, Settings.UIThemeStringSetting.DARK_THEME_AS_DEFAULT)    // This value holds the previously set theme
        if (previousThemeAsDefault != uiThemeSetting.value) {
            Settings.applyUIThemeSetting(this, uiThemeSetting)
            trackThemeChange(uiThemeSetting)
        }
        updateSelection(uiThemeSetting)
    }

    private fun trackThemeChange(uiThemeSetting: Settings.UIThemeSetting) {
        // FOLLOW_SYSTEM is reported as AUTOMATIC, and any other value records no event.
        when (uiThemeSetting) {
            Settings.UIThemeSetting.DARK -> AnalyticsMgr.trackSettingsTheme(AnalyticsMgrCommon.SettingsTheme.DARK)
            Settings.UIThemeSetting.LIGHT -> AnalyticsMgr.trackSettingsTheme(AnalyticsMgrCommon.SettingsTheme.LIGHT)
            Settings.UIThemeSetting.FOLLOW_SYSTEM -> AnalyticsMgr.trackSettingsTheme(AnalyticsMgrCommon.SettingsTheme.AUTOMATIC)
            else -> { }
        }
    }

    /**
     * For the three handled values exactly one row ends up checked, and any other value unchecks
     * all three. Hidden rows are updated too.
     */
    private fun updateSelection(uiThemeSetting: Settings.UIThemeSetting) {
        lightSelectionView.setChecked(uiThemeSetting == Settings.UIThemeSetting.LIGHT)
        darkSelectionView.setChecked(uiThemeSetting == Settings.UIThemeSetting.DARK)
        automaticSelectionView.setChecked(uiThemeSetting == Settings.UIThemeSetting.FOLLOW_SYSTEM)
    }

    private fun bindPreviewButtons() {
        lightPreviewImageButton = findViewById(R.id.app_letras_light_image_view)
        darkPreviewImageButton = findViewById(R.id.app_letras_dark_image_view)

        lightPreviewImageButton.setOnClickListener { onLightPreviewClick(it) }
        darkPreviewImageButton.setOnClickListener { onDarkPreviewClick(it) }
    }

    private fun bindSelectionViews() {
        lightSelectionView = findViewById(R.id.list_light_item)
        darkSelectionView = findViewById(R.id.list_dark_item)
        automaticSelectionView = findViewById(R.id.list_automatic_item)

        setupSelectionView(lightSelectionView, Settings.UIThemeSetting.LIGHT)
        setupSelectionView(darkSelectionView, Settings.UIThemeSetting.DARK)
        setupSelectionView(automaticSelectionView, Settings.UIThemeSetting.FOLLOW_SYSTEM)
    }

    private fun setupSelectionView(layout: ConstraintLayout, uiThemeSetting: Settings.UIThemeSetting) {
        // Compares the running SDK level with the setting's minVersion. For example, a minVersion
        // of 29 on API 28 hides the row and gives it no click listener, so that theme cannot be
        // picked from the list.
        if (Build.VERSION.SDK_INT < uiThemeSetting.minVersion) {
            layout.visibility = View.GONE
        } else {
            layout.setOnClickListener { onThemeItemClick(uiThemeSetting, it) }
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // ActionBarHelper.setup may return null, and then the up button, home display and title
        // are left unset.
        supportActionBar?.let {
            val innerActionBar = ActionBarHelper.setup(it, this)
            innerActionBar?.setDisplayHomeAsUpEnabled(true)
            innerActionBar?.setDisplayShowHomeEnabled(true)
            innerActionBar?.title = getString(R.string.theme_selection_activity_title)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the bind calls, which look views up by id.
        setContentView(R.layout.activity_theme_selection)

        bindPreviewButtons()
        bindSelectionViews()

        setupToolbar()
        setUpMiniPlayer()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_black, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                startActivity(Intent(this, SearchActivity::class.java))
                return true
            }
            android.R.id.home -> {
                // Up navigation runs the superclass back handling, the same as pressing the back
                // key.
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        val selectedUiThemeSetting = Settings.getUIThemeSetting(this)
        // A null stored setting falls back to the default setting, so a row is still checked when
        // one matches it.
        updateSelection(selectedUiThemeSetting ?: Settings.getDefaultUIThemeSetting())
    }

}
