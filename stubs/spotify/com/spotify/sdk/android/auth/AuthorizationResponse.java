/* Stand-in for the Spotify authentication library (not served by any registry), a sign-in service: the login page is asked for through a plain browser intent, and only a redirect that carries a code or an error counts as an answer. */
package com.spotify.sdk.android.auth;

public class AuthorizationResponse {
    public enum Type { CODE, TOKEN, ERROR, EMPTY }

    private final Type type;
    private final String code;
    private final String error;

    public AuthorizationResponse(Type type, String code, String error) {
        this.type = type;
        this.code = code;
        this.error = error;
    }

    public Type getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
