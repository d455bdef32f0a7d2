/*
 * Hosts the my-genres filter screen in Compose, wrapped in the app theme and given the
 * Hilt-provided view model. It reacts to two one-off view-model events. A dismiss event finishes
 * the activity, and a limit-reached event shows a short toast.
 */
package com.fennenex.player.letras.mygenres.presenter.ui

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.fennenex.player.letras.R
import com.fennenex.player.letras.mygenres.presenter.viewmodels.FilterMyGenresViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FilterMyGenresPageScreen
import unnamed.LetrasTheme as WLPlayerTheme

@AndroidEntryPoint
class FilterMyGenresPageActivity : Hilt_FilterMyGenresPageActivity() {

    private val viewModel by viewModels<FilterMyGenresViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observing with the activity as lifecycle owner delivers events only while the activity
        // is active and removes the observers when it is destroyed.
        viewModel.dismissEvents.observe(this) {
            finishPage()
        }
        viewModel.limitReachedEvents.observe(this) {
            showLimitExceededToast()
        }
        setContent {
            WLPlayerTheme {
                FilterMyGenresPageScreen(viewModel = viewModel)
            }
        }
    }

    private fun finishPage() {
        finish()
    }

    /**
     * The message is read from string resources, so its text follows the device locale.
     */
    private fun showLimitExceededToast() {
        Toast.makeText(
            this@FilterMyGenresPageActivity,
            resources.getText(R.string.my_genres_selected_limit_exceed_message),
            Toast.LENGTH_SHORT
        ).show()
    }
}
