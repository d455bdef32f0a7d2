package com.fennenex.player.letras.Activities;

import com.fennenex.player.letras.CustomViews.InfoView;

/**
 * This class represents a click callback for reloading the album.
 */
public class ReloadClickListener implements InfoView.DismissCallback {
    // Attributes
    public final AlbumLoadCallback callback;

    /**
     * Default constructor.
     *
     * @param callback represents the `AlbumLoadCallback`.
     */
    public ReloadClickListener(AlbumLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * @see InfoView.DismissCallback
     */
    @Override
    public void dismiss() {
        // Retries with the same "artist/album" id. loadAlbumFromServer sets LOADING again and
        // shows the loading state.
        callback.activity.loadAlbumFromServer(callback.sourceId);
    }

}
