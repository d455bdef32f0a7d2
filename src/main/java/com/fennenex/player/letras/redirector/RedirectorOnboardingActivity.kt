/*
 * Control runs from onCreate to launchOnboarding, which starts the onboarding screen through
 * launcher. Its callback then calls openMainActivity, which starts the next screen and finishes
 * this one.
 */
package com.fennenex.player.letras.redirector

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.talmeto.onboard.letras.presenter.LetrasOnboardMainActivity
import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AnalyticsPage
import unnamed.OnboardingAnalyticsPage

/**
 * Abre o onboarding e, ao receber o resultado, segue para a MainActivity com os extras recebidos.
 */
@AndroidEntryPoint
class RedirectorOnboardingActivity : Hilt_RedirectorOnboardingActivity() {

    override fun getAnalyticsPage(): AnalyticsPage? {
        return OnboardingAnalyticsPage()
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // Copies every extra from the intent that opened this activity, so MainActivity receives
        // them.
        intent.putExtras(getIntent())
        // MainActivity becomes the root of a fresh task, so neither this activity nor the
        // onboarding stays on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the launcher is registered again and receives any pending result, so
        // launching again here would open a second onboarding.
        if (savedInstanceState == null) {
            launchOnboarding()
        }
    }

    /**
     * Registered as a field initializer, which is before the activity starts, as the result API
     * requires. The result code and data are ignored, so any outcome, including cancel via back,
     * moves on to MainActivity.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        openMainActivity()
    }

    private fun launchOnboarding() {
        val onboardingIntent = Intent(this, LetrasOnboardMainActivity::class.java)
        launcher.launch(onboardingIntent)
    }
}
