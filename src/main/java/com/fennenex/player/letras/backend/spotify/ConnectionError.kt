/*
 * Lists the ways a connection to the Spotify app can fail, each paired with the string resource
 * that explains it to the user. The resource id is fixed per constant, so a new reason needs its
 * own string. SpotifyCommunication.reportError passes these to the connection listener.
 */
package com.fennenex.player.letras.backend.spotify

import androidx.annotation.StringRes
import com.fennenex.player.letras.R

/**
 * Why the connection to the Spotify app failed, with the message shown to the user.
 */
enum class ConnectionError(@StringRes val messageResId: Int) {
    AUTHENTICATION_FAILED(R.string.spotify_error_authentication_failed),
    SPOTIFY_APP_NOT_INSTALLED(R.string.spotify_error_app_not_installed),
    USER_LOGGED_OUT(R.string.spotify_error_user_logged_out),
    USER_NOT_LOGGED_IN(R.string.spotify_error_user_not_logged_in),
    CONNECTION_TERMINATED(R.string.spotify_error_connection_terminated),
    SPOTIFY_APP_DISCONNECTED(R.string.spotify_error_app_disconnected),
    USER_NOT_AUTHORIZED(R.string.spotify_error_user_not_authorized),
    USER_OFFLINE(R.string.spotify_error_user_offline),
    UNSUPPORTED_VERSION(R.string.spotify_error_unsupported_version),
    UNKNOWN_ERROR(R.string.spotify_error_unknown)
}
