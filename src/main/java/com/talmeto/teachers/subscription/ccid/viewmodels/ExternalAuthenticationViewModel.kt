package com.talmeto.teachers.subscription.ccid.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.BillingServiceException
import unnamed.Event
import unnamed.UserAuthRepository
import unnamed.hd6

class ExternalAuthenticationViewModel(
        private val userAuthRepository: UserAuthRepository) : BaseViewModel() {

    private val _facebookLinked = hd6<Boolean>()
    private val _googleLinked = hd6<Boolean>()
    /**
     * Success and failure are separate Unit streams, so observers learn the outcome but not its
     * cause.
     */
    private val _authSuccessEvents = hd6<Event<Unit>>()
    private val _authFailureEvents = hd6<Event<Unit>>()

    val authFailureEvents: LiveData<Event<Unit>>
        get() = _authFailureEvents

    val authSuccessEvents: LiveData<Event<Unit>>
        get() = _authSuccessEvents

    val facebookLinked: LiveData<Boolean>
        get() = _facebookLinked

    val googleLinked: LiveData<Boolean>
        get() = _googleLinked

    fun handleFacebookAuthentication(activity: Activity) {
            // The call runs in viewModelScope, so clearing the ViewModel cancels it and no event
            // is posted.
            viewModelScope.launch {
                try {
                    userAuthRepository.authenticateWithFacebook(activity)
                    // This is posted only when authentication returns without throwing.
                    _authSuccessEvents.n(Event(Unit))
                } catch (e: BillingServiceException) {
                    _authFailureEvents.n(Event(Unit))
                }
            }
    }

    fun handleGoogleAuthentication(activity: Activity) {
            viewModelScope.launch {
                try {
                    userAuthRepository.authenticateWithGoogle(activity)
                    _authSuccessEvents.n(Event(Unit))
                } catch (e: BillingServiceException) {
                    _authFailureEvents.n(Event(Unit))
                }
            }
    }

    fun refreshFacebookStatus() {
            // The status is read on the calling thread, outside any coroutine.
            _facebookLinked.n(userAuthRepository.isFacebookLinked())
    }

    fun refreshGoogleStatus() {
            _googleLinked.n(userAuthRepository.isGoogleLinked())
    }
}
