/*
 * Shows the screen that confirms a Premium purchase and decides where its close button leads.
 * createIntent stores the on-boarding flag under "ak_is_from_on_boarding". onCreate must inflate
 * the layout before bindViews looks up the button. setupCloseButton then reads the flag back and
 * picks between just finishing and restarting into MainActivity.
 */
package com.fennenex.player.letras.subscription.presenter.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import unnamed.AnalyticsPage
import unnamed.PremiumPurchasedAnalyticsPage

class LetrasPremiumPurchasedActivity : LetrasBaseActivity() {

    private lateinit var closeButton: LetrasButton

    companion object Launcher {
        fun createIntent(context: Context, isFromOnBoarding: Boolean): Intent {
            val intent = Intent(context, LetrasPremiumPurchasedActivity::class.java)
            intent.putExtra("ak_is_from_on_boarding", isFromOnBoarding)
            return intent
        }
    }

    override fun getAnalyticsPage(): AnalyticsPage = PremiumPurchasedAnalyticsPage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout
                .fragment_letras_premium_purchased
        )

        bindViews()
        setupCloseButton()
    }

    private fun bindViews() {
        closeButton = findViewById(R.id.close_button)
    }

    private fun setupCloseButton() {
        // The key must match the one written in createIntent; a missing extra defaults to false,
        // so the screen simply finishes.
        val isFromOnBoarding = intent.getBooleanExtra("ak_is_from_on_boarding", false)
        closeButton.setOnClickListener { finishOrOpenMain(isFromOnBoarding) }
    }

    private fun finishOrOpenMain(openMain: Boolean) {
        if (openMain) openMainActivity() else finish()
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // Forwards every extra of the launching intent, the on-boarding flag included.
        intent.putExtras(this.intent)
        // Clearing the task drops the activities beneath, so MainActivity becomes the root and
        // Back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}
