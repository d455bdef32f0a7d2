/*
 * Receives the home-playlists response for LetrasPlaylistsFragment and reaches its fields only
 * through the fragment's static accessors. The context is the application context captured by
 * loadData.
 */
package unnamed;

import android.content.Context;

import com.fennenex.player.letras.backend.api.protobuf.playlist.HomePlaylists;
import com.fennenex.player.letras.backend.retrofit.RetrofitError;

public class PlaylistsCallback extends ResponseCallback<HomePlaylists> {
    public final LetrasPlaylistsFragment fragment;
    public final Context context;

    public PlaylistsCallback(final LetrasPlaylistsFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onError(RetrofitError error, int statusCode) {
        RetryListener retryListener = new RetryListener(this);
        if (error == RetrofitError.NO_CONNECTION) {
            LetrasPlaylistsFragment.getInfoView(fragment).showNoInternet(retryListener, true);
        } else if (error == RetrofitError.SERVER_ERROR) {
            LetrasPlaylistsFragment.getInfoView(fragment).showServerError(retryListener, true);
        } else if (error != RetrofitError.CANCELED) {
            LetrasPlaylistsFragment.getInfoView(fragment).showGenericApiError(retryListener, true);
        }
        LetrasPlaylistsFragment.getLoadingView(fragment).hideAnimated();
    }

    @Override
    public void onSuccess(HomePlaylists homePlaylistsPBs) {
        LetrasPlaylistsFragment.setMoments(fragment, ProtoConverters.momentsFromProto(homePlaylistsPBs.getMomentsList()));

        LetrasPlaylistsFragment.setPlaylists(fragment, ProtoConverters.playlistsFromProto(homePlaylistsPBs.getMostPlayed().getWeekList()));

        LetrasPlaylistsFragment.setTopGenres(fragment, ProtoConverters.topGenresFromProto(homePlaylistsPBs.getHomeGenres()));

        LetrasPlaylistsFragment.setGenres(fragment, ProtoConverters.genresFromProto(homePlaylistsPBs.getHomeGenres()));

        LetrasPlaylistsFragment.getPlaylistsAdapter(fragment).updateContent(
                context,
                LetrasPlaylistsFragment.getPlaylists(fragment),
                LetrasPlaylistsFragment.getMoments(fragment),
                LetrasPlaylistsFragment.getTopGenres(fragment),
                LetrasPlaylistsFragment.getGenres(fragment)
        );

        LetrasPlaylistsFragment.showContent(fragment);
    }
}
