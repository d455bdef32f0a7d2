package com.fennenex.player.letras.Activities

import android.content.Context

import unnamed.SplitCompat

/**
 * Base activity that calls SplitCompat once its base context is attached.
 */
open class LetrasBaseSplitActivity : LetrasBaseActivity() {
    protected override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)

        // Runs after super.attachBaseContext, so subclasses get this without extra setup.
        SplitCompat.n(this)
    }
}
