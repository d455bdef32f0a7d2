/*
 * Reloads the same artist id through loadArtist when the InfoView error message is dismissed.
 */
package com.fennenex.player.letras.Activities;

import com.fennenex.player.letras.CustomViews.InfoView;

class RetryListener implements InfoView.DismissCallback {

    private final ArtistLoadCallback loadCallback;

    RetryListener(ArtistLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void dismiss() {
        loadCallback.activity.loadArtist(loadCallback.sourceId);
    }
}
