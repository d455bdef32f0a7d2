/*
 * When the error view is dismissed, puts the activity back into its loading state and requests the
 * same artist again using the id kept by the load callback.
 */
package com.fennenex.player.letras.Activities;

import com.fennenex.player.letras.CustomViews.InfoView;

public class RetryCallback implements InfoView.DismissCallback {

    public final ArtistLoadCallback loadCallback;

    public RetryCallback(ArtistLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void dismiss() {
        loadCallback.activity.showLoading();
        loadCallback.activity.loadArtistFromNetwork(loadCallback.artistId);
    }

}
