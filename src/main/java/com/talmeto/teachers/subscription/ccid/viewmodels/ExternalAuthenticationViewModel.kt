/*
 * Runs Facebook or Google sign-in through the repository inside viewModelScope and reports the
 * outcome as a success or failure event. The refresh methods publish each provider's current
 * linked state. Both providers share one success stream and one failure stream, so observers
 * cannot tell from the event which provider finished.
 */
package com.talmeto.teachers.subscription.ccid.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.BillingServiceException
import unnamed.Event
import unnamed.UserAuthRepository
import androidx.lifecycle.MutableLiveData

class ExternalAuthenticationViewModel(
        private val userAuthRepository: UserAuthRepository) : BaseViewModel() {

    private val _facebookLinked = MutableLiveData<Boolean>()
    private val _googleLinked = MutableLiveData<Boolean>()
    private val _authSuccessEvents = MutableLiveData<Event<Unit>>()
    private val _authFailureEvents = MutableLiveData<Event<Unit>>()

    val authFailureEvents: LiveData<Event<Unit>>
        get() = _authFailureEvents

    val authSuccessEvents: LiveData<Event<Unit>>
        get() = _authSuccessEvents

    val facebookLinked: LiveData<Boolean>
        get() = _facebookLinked

    val googleLinked: LiveData<Boolean>
        get() = _googleLinked

    fun handleFacebookAuthentication(activity: Activity) {
            // Only BillingServiceException turns into a failure event; any other exception from
            // the repository escapes this try.
            viewModelScope.launch {
                try {
                    userAuthRepository.authenticateWithFacebook(activity)
                    _authSuccessEvents.postValue(Event(Unit))
                } catch (e: BillingServiceException) {
                    _authFailureEvents.postValue(Event(Unit))
                }
            }
    }

    fun handleGoogleAuthentication(activity: Activity) {
            viewModelScope.launch {
                try {
                    userAuthRepository.authenticateWithGoogle(activity)
                    _authSuccessEvents.postValue(Event(Unit))
                } catch (e: BillingServiceException) {
                    _authFailureEvents.postValue(Event(Unit))
                }
            }
    }

    fun refreshFacebookStatus() {
            // Reads the status synchronously on the caller's thread; postValue then delivers it on
            // the main thread, and several posts before delivery leave only the last value.
            _facebookLinked.postValue(userAuthRepository.isFacebookLinked())
    }

    fun refreshGoogleStatus() {
            _googleLinked.postValue(userAuthRepository.isGoogleLinked())
    }
}
