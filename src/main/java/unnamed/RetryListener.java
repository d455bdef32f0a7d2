/*
 * Retry action for the playlists error view: it reloads the callback's fragment with the
 * callback's context through loadData.
 */
package unnamed;

import com.talmeto.letrasdesignsystem.customviews.InfoView;

public class RetryListener implements InfoView.RetryListener {
    public final PlaylistsCallback callback;

    public RetryListener(final PlaylistsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRetry() {
        LetrasPlaylistsFragment.retryLoad(callback.fragment, callback.context);
    }
}
