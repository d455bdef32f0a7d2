/*
 * Builds the two Academy onboarding view models by exact class match; any other class throws
 * IllegalArgumentException. The analytics handler is one object for every view model of the
 * factory. Each repository call makes a new one, so separate view models never share a repository.
 */
package com.talmeto.onboard.academy.dependencyinjection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmeto.onboard.academy.presenter.viewmodels.AcademyOnboardViewModel
import com.talmeto.onboard.academy.presenter.viewmodels.ProficiencyFormViewModel
import unnamed.AnalyticsEvent
import unnamed.EventHandler2
import unnamed.OnboardAcademyDataStore
import unnamed.OnboardAcademyRepositoryImpl
import unnamed.OnboardAdapter
import unnamed.OnboardApiAcademy
import unnamed.SaveProficiencyDataStoreUseCase
import unnamed.SubmitProficiencyIfAvailableUseCase
import unnamed.SyncFinisher

/**
 * Creates the Academy onboarding's view models on its repository (the onboarding data store and
 * the Academy REST upload) and the app's analytics.
 */
class AcademyOnboardViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * Each event handles its own tracking.
     */
    private val analytics = object : EventHandler2 {
        override fun handle(event: AnalyticsEvent) = event.track()
    }

    /**
     * A new repository per call, with its own adapter, API client and data store over the
     * factory's context.
     */
    private fun repository() =
        OnboardAcademyRepositoryImpl(OnboardAdapter(), OnboardApiAcademy(), OnboardAcademyDataStore(context))

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        AcademyOnboardViewModel::class.java -> AcademyOnboardViewModel(analytics, SyncFinisher(repository()))
        // One repository is made here and handed to both use cases, so saving and submitting
        // proficiency use the same instance.
        ProficiencyFormViewModel::class.java -> repository().let {
            ProficiencyFormViewModel(SaveProficiencyDataStoreUseCase(it), SubmitProficiencyIfAvailableUseCase(it))
        }
        else -> throw IllegalArgumentException("Unknown ViewModel class $modelClass")
    } as T
}
