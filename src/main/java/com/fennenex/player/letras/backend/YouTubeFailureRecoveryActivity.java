package com.fennenex.player.letras.Backend;

import android.content.Intent;

import com.google.android.youtube.player.YouTubeBaseActivity;

import unnamed.YouTubeSupport;

/**
 * An abstract Activity class that initializes the {@link YouTubeSupport.Provider} again when the recovery
 * request returns, passing itself as the {@link YouTubeSupport.Listener}.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements
        YouTubeSupport.Listener {

    /**
     * Request code the recovery dialog must be started with; results carrying any other code
     * trigger no retry.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization when returning from the recovery request
            getYouTubeProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * Provider that is initialized again after recovery, with this activity as its listener.
     */
    protected abstract YouTubeSupport.Provider getYouTubeProvider();

}
