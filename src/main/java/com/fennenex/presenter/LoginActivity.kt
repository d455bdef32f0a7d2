/*
 * Opens a login screen and hosts its Compose navigation, carrying an academy-screen flag from the
 * caller to the UI. The caller either hands over an ActivityResultLauncher, so a result can come
 * back to it, or the activity is started with a plain startActivity. The flag travels as an intent
 * extra that onCreate reads back and passes to LoginNavigation. Activity results are forwarded to
 * AuthManager after the framework's own handling.
 */
package com.fennenex.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import unnamed.AuthManager
import unnamed.LoginNavigation

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    /**
     * With a null launcher, startActivity is used and no result is delivered back to the caller.
     */
    companion object LoginLauncher {
        fun launch(
            contextActivity: Activity,
            launcher: ActivityResultLauncher<Intent>?,
            isAcademyScreen: Boolean
        ) {
            val intent = Intent(contextActivity, LoginActivity::class.java)
            // This key must match the one read in onCreate, or the flag silently falls back to
            // false.
            intent.apply { putExtra("is_academy_screen", isAcademyScreen) }
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                contextActivity.startActivity(intent)
            }
        }
    }

    fun setComposableView(isAcademyScreen: Boolean) {
        setContent {
            Surface(color = MaterialTheme.colors.background) {
                Box {
                    LoginNavigation(rememberNavController(), isAcademyScreen)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after super so the framework's dispatch happens first; AuthManager receives every
        // request code, unfiltered.
        AuthManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false when the activity is started without the extra.
        val isAcademyScreen = intent.getBooleanExtra("is_academy_screen", false)
        setComposableView(isAcademyScreen)
    }
}
