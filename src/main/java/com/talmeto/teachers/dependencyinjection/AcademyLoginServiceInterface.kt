/*
 * Declares the authentication contract: email, Google and Facebook logins, sign-up and password
 * recovery are suspend calls that report outcomes as enum values rather than raw data. Session
 * details come from nullable getters, and AuthListener objects registered through addAuthListener
 * receive start, success and failure callbacks.
 */
package com.talmeto.teachers.dependencyinjection

import android.app.Activity
import android.content.Intent

interface AcademyLoginServiceInterface {
    enum class AuthenticationResult {
        INVALID_PASSWORD,
        INVALID_EMAIL,
        CONNECTION_ERROR,
        SUCCESS
    }

    enum class SignUpRequestStatus {
        SUCCESS,
        DUPLICATED_EMAIL_ERROR,
        INVALID_EMAIL_ERROR,
        INVALID_PASSWORD_SIZE_ERROR,
        INVALID_CITY_ERROR,
        SERVER_ERROR
    }

    enum class RecoverPasswordStatus {
        SUCCESS,
        GENERIC_ERROR,
        USER_NOT_FOUND_ERROR,
        INVALID_EMAIL_ERROR
    }

    /**
     * Open class with empty default bodies, so a listener overrides only the callbacks it needs.
     */
    open class AuthListener {
        open fun onAuthStarted() {}
        open fun onAuthSucceeded() {}
        open fun onAuthFailed() {}
    }

    fun addAuthListener(authListener: AuthListener)
    fun removeAuthListener(authListener: AuthListener)
    fun logout()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    /**
     * Delivers its answer through the callback rather than as a return value.
     */
    fun checkGooglePlayServices(activity: Activity, callback: (Boolean) -> Unit)
    fun isInitialized(): Boolean
    fun isAuthenticated(): Boolean
    fun getRememberedEmail(): Boolean?
    fun getEmail(): String?
    fun getAvatarUrl(): String?
    fun getUserId(): String?
    fun getSessionToken(): String?
    fun getName(): String?
    fun getUserName(): String?
    fun isBiometricEnabled(): Boolean
    fun isRemembered(): Boolean
    suspend fun loginWithEmail(email: String, password: String): AuthenticationResult
    suspend fun loginWithGoogle(activity: Activity): AuthenticationResult
    suspend fun loginWithFacebook(activity: Activity): AuthenticationResult
    suspend fun recoverPassword(email: String): RecoverPasswordStatus
    /**
     * Each distinct failure is its own SignUpRequestStatus value, so callers can branch on the
     * exact cause.
     */
    suspend fun signUp(cityId: Int, countryID: Int, email: String, name: String, password: String): SignUpRequestStatus
}
