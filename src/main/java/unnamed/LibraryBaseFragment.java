package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon;
import com.fennenex.player.letras.backend.models.media.BaseSong;
import com.fennenex.player.letras.backend.models.media.local.LocalSong;
import com.fennenex.player.letras.library.presenter.LibraryContentFragment;

/**
 * A library list page (songs, artists) on top of LibraryContentFragment's permission, loading and
 * state handling. A page names its layout (getLayoutRes or getLayoutId), builds its list
 * (setupSongsList or onViewCreated(View, LayoutInflater)) and fills it once the device library is
 * loaded (updateSongsView or updateEmptyState), showing emptyStateView when there is nothing and
 * telling contentShownListener when there is content.
 */
public abstract class LibraryBaseFragment extends LibraryContentFragment {

    /** Told when the page shows content; hands it on to the library screen's dataDisplayListener. */
    public interface ContentShownListener {
        void onContentShown();
    }

    /** The page's "empty library" message, shown in the page's info view. */
    public final class EmptyStateView {
        public void show(boolean enableFooter) {
            if (infoView != null) infoView.showEmptyLibrary(enableFooter);
        }

        public void hide() {
            if (infoView != null) infoView.hide();
        }
    }

    /** Carries out a song action sheet's result for the page (see SongActionResultHandler). */
    public static final class ActionSheetResultHandler {
        public void handleActionSheetResult(Fragment fragment, int resultCode, @Nullable Intent data, @Nullable BaseSong song,
                                            AnalyticsMgrCommon.LyricsSourceAction source, int requestCode,
                                            LocalSongMenu.Listener listener) {
            new SongActionResultHandler().handleResult((AppCompatActivity) fragment.requireActivity(), resultCode, data, song,
                    source, requestCode, new SongActionResultHandler.Callback() {
                        @Override
                        public PlaylistActionSource getPlaylistActionSource() {
                            return fragment instanceof PlaylistActionSource ? (PlaylistActionSource) fragment : null;
                        }

                        @Override
                        public void onDeleteLocalSong(LocalSong localSong) {
                            listener.onDeleteSong(localSong);
                        }
                    });
        }
    }

    public final EmptyStateView emptyStateView = new EmptyStateView();
    public final ActionSheetResultHandler actionSheetResultHandler = new ActionSheetResultHandler();
    public final SongActionsResultHandler songActionsResultHandler = new SongActionsResultHandler();
    @Nullable
    public ContentShownListener contentShownListener = () -> {
        if (dataDisplayListener != null) dataDisplayListener.onDataDisplayed();
    };

    @LayoutRes
    public int getLayoutRes() {
        return 0;
    }

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutResId() {
        int layoutRes = getLayoutRes();
        return layoutRes != 0 ? layoutRes : getLayoutId();
    }

    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    @Override
    public String getScreenName() {
        return getFragmentTag();
    }

    @Nullable
    public AnalyticsPage createAnalyticsPage() {
        return null;
    }

    /** The page's presenter (the other way a page names its analytics screen). */
    @Nullable
    public FragmentPresenter createPresenter() {
        return null;
    }

    @Nullable
    private FragmentPresenter presenter;

    @Override
    public AnalyticsPage getAnalyticsScreen() {
        AnalyticsPage page = createAnalyticsPage();
        if (page != null) return page;
        if (presenter == null) presenter = createPresenter();
        return presenter != null ? presenter.getAnalyticsPage() : null;
    }

    @Nullable
    public PlaylistActionSource getPlaylistActionSource() {
        return this instanceof PlaylistActionSource ? (PlaylistActionSource) this : null;
    }

    /** The page that opens the playlist sheet for a song or folder. */
    @Nullable
    public PlaylistActionSource getCallbackHost() {
        return getPlaylistActionSource();
    }

    @Override
    public void setupViews(View view, LayoutInflater inflater) {
        setupSongsList(view, inflater);
        onViewCreated(view, inflater);
    }

    @Override
    public void populateContent() {
        updateSongsView();
        updateEmptyState();
    }

    public void setupSongsList(View rootView, LayoutInflater layoutInflater) {
    }

    public void onViewCreated(View view, LayoutInflater layoutInflater) {
    }

    public void updateSongsView() {
    }

    public void updateEmptyState() {
    }

    /** Back to the top of the page's list. */
    public void resetScroll() {
    }

    public void scrollToTop() {
        resetScroll();
    }
}
