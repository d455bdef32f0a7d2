/*
 * Hosts the dictionary navigation graph and, on every start, turns the launching intent into a
 * dictionary page through DictionaryNavigationPicker and DictionaryNavigator.
 */
package com.talmeto.dictionary

import androidx.navigation.findNavController
import unnamed.DictionaryNavigator
import com.talmeto.dictionary.presenter.opener.DictionaryNavigationPicker
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DictionaryMainActivity : Hilt_DictionaryMainActivity(R.layout.activity_dictionary_main) {

    override fun onStart() {
        super.onStart()
        routeFromIntent()
    }

    fun routeFromIntent() {
        val externalIntent = DictionaryNavigationPicker().fromIntent(intent)
        // When the picker returns null, no navigation happens and the nav host keeps its current
        // destination.
        externalIntent?.apply {
            val navController = findNavController(R.id.nav_host_fragment)
            DictionaryNavigator.openDictionaryPage(externalIntent, navController)
        }
    }
}
