/* Stand-in for the Spotify authentication library (not served by any registry), a sign-in service: the login page is asked for through a plain browser intent, and only a redirect that carries a code or an error counts as an answer. */
package com.spotify.sdk.android.auth;

public class AuthorizationRequest {
    public final String clientId;
    public final AuthorizationResponse.Type responseType;
    public final String redirectUri;
    public final String[] scopes;

    private AuthorizationRequest(String clientId, AuthorizationResponse.Type responseType, String redirectUri, String[] scopes) {
        this.clientId = clientId;
        this.responseType = responseType;
        this.redirectUri = redirectUri;
        this.scopes = scopes;
    }

    public static class Builder {
        private final String clientId;
        private final AuthorizationResponse.Type responseType;
        private final String redirectUri;
        private String[] scopes = new String[0];

        public Builder(String clientId, AuthorizationResponse.Type responseType, String redirectUri) {
            this.clientId = clientId;
            this.responseType = responseType;
            this.redirectUri = redirectUri;
        }

        public Builder setScopes(String[] scopes) {
            this.scopes = scopes;
            return this;
        }

        public AuthorizationRequest build() {
            return new AuthorizationRequest(clientId, responseType, redirectUri, scopes);
        }
    }
}
