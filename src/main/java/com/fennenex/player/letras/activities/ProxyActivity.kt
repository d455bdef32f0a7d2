/*
 * Passes the launching intent's data URI to UriHandler, then closes itself without showing
 * anything of its own.
 */
package com.fennenex.player.letras.Activities

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import unnamed.UriHandler

class ProxyActivity : LetrasBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        openUri(intent.data)
    }

    private fun openUri(uri: Uri?) {
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            val uriHandler = UriHandler(this)
            uriHandler.handleUri(uri)
        }
        // Reached even for a null or empty URI, which just closes the activity.
        finish()
    }
}
