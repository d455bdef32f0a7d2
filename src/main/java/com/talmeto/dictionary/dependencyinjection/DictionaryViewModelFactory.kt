/*
 * Picks the view model by exact class, so a subclass of a listed class falls to the else branch
 * and throws. Each call builds a new DictionaryDataRepository, while all view models from one
 * factory share the same analytics adapter. Only the results view model also gets preferences over
 * the stored context.
 */
package com.talmeto.dictionary.dependencyinjection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmeto.dictionary.home.DictionaryHomeViewModel
import com.talmeto.dictionary.results.DictionaryResultsViewModel
import unnamed.Analytics2
import unnamed.AnalyticsEvent
import unnamed.DictionaryDataRepository
import unnamed.PrefRepository

/**
 * Creates the dictionary's view models on the Academy repository, the app's analytics and the
 * dictionary's preferences.
 */
class DictionaryViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * Each event tracks itself, so this adapter adds nothing between a view model and the event's
     * own tracking.
     */
    private val analytics = object : Analytics2 {
        override fun track(event: AnalyticsEvent) = event.track()
    }

    /**
     * The cast to T holds because each branch builds exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        DictionaryHomeViewModel::class.java -> DictionaryHomeViewModel(DictionaryDataRepository(), analytics)
        DictionaryResultsViewModel::class.java ->
            DictionaryResultsViewModel(DictionaryDataRepository(), PrefRepository(context), analytics)
        else -> throw IllegalArgumentException("Unknown ViewModel class $modelClass")
    } as T
}
