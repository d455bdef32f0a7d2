/* Stand-in for the Spotify authentication library (not served by any registry), a sign-in service: the login page is asked for through a plain browser intent, and only a redirect that carries a code or an error counts as an answer. */
package com.spotify.sdk.android.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AuthorizationClient {
    public static Intent createLoginActivityIntent(Activity activity, AuthorizationRequest request) {
        Uri uri = new Uri.Builder().scheme("https").authority("accounts.spotify.com").path("authorize")
                .appendQueryParameter("client_id", request.clientId)
                .appendQueryParameter("response_type", request.responseType.name().toLowerCase())
                .appendQueryParameter("redirect_uri", request.redirectUri)
                .appendQueryParameter("scope", TextUtils.join(" ", request.scopes))
                .build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static void openLoginActivity(Activity activity, int requestCode, AuthorizationRequest request) {
        activity.startActivityForResult(createLoginActivityIntent(activity, request), requestCode);
    }

    /** The redirect's code or error; anything else is an empty answer. */
    public static AuthorizationResponse getResponse(int resultCode, Intent data) {
        Uri redirect = data == null ? null : data.getData();
        if (redirect != null && redirect.getQueryParameter("code") != null) {
            return new AuthorizationResponse(AuthorizationResponse.Type.CODE, redirect.getQueryParameter("code"), null);
        }
        if (redirect != null && redirect.getQueryParameter("error") != null) {
            return new AuthorizationResponse(AuthorizationResponse.Type.ERROR, null, redirect.getQueryParameter("error"));
        }
        return new AuthorizationResponse(AuthorizationResponse.Type.EMPTY, null, null);
    }
}
