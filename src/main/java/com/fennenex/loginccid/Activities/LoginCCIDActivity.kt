/*
 * Hosts the login flow as an activity started for a result. start packs an optional
 * LoginCcidNavigation extra, and onCreate reads it back and adds one fragment, chosen by whether
 * the user is already logged in. finish reports the login state as the result code. While alive,
 * the activity is registered as an AuthManager listener and closes itself after a provider login.
 * One Tap activity results go to OneTapSingIn and all others go to AuthManager, while permission
 * results go to the login fragment that matches the current login state.
 */
package com.fennenex.loginccid.Activities

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.FragmentTransaction
import com.fennenex.loginccid.Backend.OneTapSingIn
import com.fennenex.loginccid.CustomView.CustomInputText
import com.fennenex.loginccid.Enums.AuthProviderType
import unnamed.AccountSettingsFragment
import unnamed.AuthManager
import unnamed.BaseFragment3
import unnamed.BaseLoginFragment
import unnamed.LayoutRes
import unnamed.LoginCallbacks
import unnamed.LoginCcidManager
import unnamed.ResIds
import unnamed.SignUpFragment
import unnamed.UserProfile

class LoginCCIDActivity : Hilt_LoginCCIDActivity(), LoginCallbacks {
    companion object {
        private const val AUTOFILL_IMPORTANCE = 8 // Field used to disable Autofill popup from system.

        /**
         * Start the LoginCCIDActivity, start a result for the activity.
         * @param context Activity that is starting the LoginCCIDActivity.
         */
        fun start(
            context: Activity,
            navigation: LoginCcidNavigation?,
        ) {
            val intent = Intent(context, LoginCCIDActivity::class.java)

            // The extra is written only when a navigation is given, and onCreate treats a missing
            // extra or one of another type as null, which shows the default screen.
            if (navigation != null) {
                intent.putExtra("ccid_navigation", navigation)
            }

            // The caller gets the outcome in its own onActivityResult under request code 6777,
            // with the result code set in finish.
            context.startActivityForResult(intent, 6777)
        }
    }

    var loginFragment: AccountSettingsFragment? = null
    private var oneTapSingIn: OneTapSingIn? = null

    private fun disableAutofill() {
        window.decorView.importantForAutofill = AUTOFILL_IMPORTANCE
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Clears the focus of a CustomInputText when touching outside of it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus

            if (v is CustomInputText) {
                val outRect = Rect()

                v.getGlobalVisibleRect(outRect)

                // A touch outside the focused field's visible rectangle drops its focus, and the
                // event is still dispatched normally afterwards.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    override fun finish() {
        // The result depends only on the login state at the moment of finishing, so a back press
        // after logging in still yields 5666 and anything else yields 5777.
        setResult(if (LoginCcidManager.getInstance().isUserLoggedIn) 5666 else 5777)
        super.finish()
    }

    override fun onUserLoggedIn(userData: UserProfile) {
        super.onUserLoggedIn(userData)
    }

    override fun onUserLoggedInWithProvider(userData: UserProfile, loginMethod: AuthProviderType) {
        super.onUserLoggedInWithProvider(userData, loginMethod)
        // Only provider logins close the activity here, and onUserLoggedIn does not finish it.
        finish()
    }

    override fun onLoginFailed() {
        super.onLoginFailed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are ignored, so neither OneTapSingIn nor AuthManager sees them.
        data?.let {
            when (requestCode) {
                // 11005 is the request code OneTapSingIn launches its UI with, and if no
                // OneTapSingIn was created that result is dropped.
                11005 -> oneTapSingIn?.handleSignInResult(it)

                else ->
                    AuthManager.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        // A BaseFragment3 on top handles back by dismissing itself, so the activity stays open.
        when (val fragment = supportFragmentManager.findFragmentById(ResIds.fragmentContainer)) {
            is BaseFragment3 -> fragment.dismissFragment()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutRes.activityLoginCcid)

        val navigationExtra = intent.extras?.get("ccid_navigation")

        val nextFragment =
            when (navigationExtra) {
                is LoginCcidNavigation -> navigationExtra
                else -> null
            }

        // loginFragment is public and only created when not already set, so a fragment assigned
        // beforehand is reused.
        if (loginFragment == null)
            loginFragment = AccountSettingsFragment()

        if (AuthManager.sessionActive)
            oneTapSingIn = OneTapSingIn(this)

        // Disable the Autofill popup from Android when it is not enabled.
        if (!LoginCcidManager.getInstance().enabled)
            disableAutofill()

        // Paired with removeListener in onDestroy so AuthManager stops calling back into a
        // destroyed activity.
        AuthManager.addListener(this)

        supportFragmentManager.beginTransaction().also { trx ->
            trx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

            // When logged in, REGISTER_EMAIL opens SignUpFragment and any other navigation opens
            // the account settings fragment. When logged out, a new instance of the configured
            // login fragment class is added under BaseLoginFragment.TAG so permission results can
            // find it.
            if (LoginCcidManager.getInstance().isUserLoggedIn) {
                when (nextFragment) {
                    LoginCcidNavigation.REGISTER_EMAIL ->
                        SignUpFragment().let {
                            trx.add(ResIds.fragmentContainer, it)
                            trx.show(it)
                        }

                    else -> {
                        trx.add(ResIds.fragmentContainer, loginFragment!!)
                        trx.show(loginFragment!!)
                    }
                }
            } else {
                LoginCcidManager.getInstance().fragmentClass.let { fragment ->
                    fragment.newInstance().let { instance ->
                        trx.add(ResIds.fragmentContainer, instance, BaseLoginFragment.TAG)
                        trx.show(instance)
                    }
                }
            }
        }.commit()
    }

    override fun onDestroy() {
        AuthManager.removeListener(this)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go only to the fragment matching the login state, and only while it
        // is attached, mirroring the choice made in onCreate.
        val userLogged = LoginCcidManager.getInstance().isUserLoggedIn
        when (userLogged) {
            true -> {
                loginFragment?.let {
                    if (it.isAdded)
                        it.onRequestPermissionsResult(requestCode, permissions, grantResults)
                }
            }

            else -> {
                supportFragmentManager.findFragmentByTag(BaseLoginFragment.TAG)?.let {
                    if (it.isAdded)
                        it.onRequestPermissionsResult(requestCode, permissions, grantResults)
                }
            }
        }
    }

    override fun onLogout() {
        super.onLogout()
    }
}
