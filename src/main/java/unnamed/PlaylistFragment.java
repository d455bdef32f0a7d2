/*
 * Shows the playlist screen as a tabbed ViewPager under a toolbar and sends analytics when a page
 * is selected or the screen resumes. onCreateView binds the views, and onViewCreated attaches the
 * adapter, page listener, toolbar and tabs. onResume and onPause register and unregister the
 * fragment with the host activity under matching type checks. Back press returns to the first tab
 * before the host handles it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.activities.LetrasBaseActivity;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon;
import com.fennenex.player.letras.backend.database.AsyncQuery;
import com.fennenex.player.letras.backend.models.Playlist;
import com.fennenex.player.letras.frontend.CustomTabLayout;

public class PlaylistFragment extends BasePlayerFragment implements BackPressHandler, AcademyListener, ScrollableContent {

    public Toolbar toolbar;
    public ViewPager viewPager;
    public PlaylistPagerAdapter pagerAdapter;
    public CustomTabLayout tabLayout;

    public PlaylistFragment() {
    }

    /**
     * Pages 0 and 1 each send their own event, and other positions send nothing. Page 1 then runs
     * two async counts, user playlists and then loadPlaylistCount. It sends MIXED when the second
     * count is above zero and NOT_MIXED otherwise.
     */
    public final void trackPageSelection(int page) {
        switch (page) {
            case 0:
                AnalyticsMgr.sendEvent(new PlaylistSource());
                break;
            case 1:
                AnalyticsMgr.sendEvent(new PlaylistsUserPresenter());

                PlaylistRepository
                        .countPlaylistsOfType(Playlist.Type.USER)
                        .executeAsync(countResult -> {
                            // A failed query ends here and sends no playlists event.
                            if (countResult instanceof AsyncQuery.Result.Failure) {
                                return null;
                            }

                            Integer userPlaylistCount = ((AsyncQuery.Result.Success<Integer>)countResult).getValue();
                            // The second query runs only when at least one user playlist exists; a
                            // null or zero count stops the chain.
                            if (userPlaylistCount != null && userPlaylistCount > 0) {
                                PlaylistRepository
                                        .loadPlaylistCount()
                                        .executeAsync(result -> {
                                            if (result instanceof AsyncQuery.Result.Failure) {
                                                return null;
                                            }

                                            Integer allPlaylistsCount = ((AsyncQuery.Result.Success<Integer>)result).getValue();
                                            // A null total sends neither MIXED nor NOT_MIXED.
                                            if (allPlaylistsCount == null) {
                                                return null;
                                            }

                                            // Example: a user count of 2 with a total of 3 sends
                                            // MIXED, and a total of 0 sends NOT_MIXED.
                                            if (allPlaylistsCount > 0) {
                                                AnalyticsMgr.trackPlaylistsEvent(AnalyticsMgrCommon.PlaylistsEvent.MIXED);
                                            } else {
                                                AnalyticsMgr.trackPlaylistsEvent(AnalyticsMgrCommon.PlaylistsEvent.NOT_MIXED);
                                            }

                                            return null;
                                        });
                            }

                            return null;
                        });
                break;
        }
    }

    @Override
    public void onResume() {
        // The page index is read before super.onResume; each resume then reports the visible page
        // again as if it had been selected.
        int currentItem = viewPager.getCurrentItem();

        super.onResume();

        trackPageSelection(currentItem);

        // Registering depends on the host type. onPause undoes it under the same checks, so keep
        // the two in step.
        if (getActivity() instanceof AcademyListenerOwner) {
            ((AcademyListenerOwner) getActivity()).addListener(this);
        }

        // Paired with onExit in onPause under the same type check.
        if (getActivity() instanceof SubscriptionStateListener) {
            ((SubscriptionStateListener) getActivity()).onEnter(this);
        }
    }

    /**
     * Asks the adapter to reload its pages; onViewCreated calls it last, once the pager holds the
     * adapter.
     */
    public void refreshAdapter() {
        pagerAdapter.refresh();
    }

    /**
     * Makes the fragment's toolbar the activity's action bar and, when one is available, shows the
     * playlists title without the home icon.
     */
    public final void setupToolbar() {
        // The host must be a LetrasBaseActivity, otherwise this cast throws
        // ClassCastException.
        LetrasBaseActivity act = (LetrasBaseActivity) requireActivity();

        act.setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar ab = act.getSupportActionBar();
        if (ab != null) {
            String title = this.getString(R.string.bar_title_playlists);
            ab.setDisplayShowTitleEnabled(true);
            ab.setDisplayShowHomeEnabled(false);
            ab.setTitle(title);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        pagerAdapter = new PlaylistPagerAdapter(getChildFragmentManager(), getResources());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swipes and tab taps both go through onPageSelected, so they send the same events
                // that onResume sends.
                PlaylistFragment.handlePageSelected(PlaylistFragment.this, position);
            }
        });

        setupToolbar();
        updateStatusBarColor(R.color.default_status_bar_color);
        tabLayout.setupWithViewPager(viewPager);
        refreshAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);

        // These fields stay null until this method runs. onViewCreated, onBackPressed and refreshCurrentPage
        // all depend on them.
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_playlist);
        viewPager.setVisibility(View.VISIBLE);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        tabLayout = view.findViewById(R.id.main_tab);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // On any page but the first, back switches to page 0 and returns true to consume the
        // event; on page 0 it returns false so the host handles back.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
            return true;
        }
        return false;
    }

    @Override
    public AnalyticsPage getAnalyticsScreen() {
        return null;
    }

    @Override
    public String getScreenName() {
        // A fixed screen name, the same whichever tab is showing.
        return "PlaylistFragment";
    }

    @Override
    public void refreshCurrentPage() {
        // Only a visible page fragment that implements ScrollableContent is refreshed; any other
        // page is left as it is.
        Fragment currentFragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (currentFragment instanceof ScrollableContent) {
            ((ScrollableContent)currentFragment).refreshCurrentPage();
        }
    }

    @Override
    public void onPause() {
        // Unregisters before the superclass call, mirroring the registration in onResume.
        if (getActivity() instanceof AcademyListenerOwner) {
            ((AcademyListenerOwner) getActivity()).removeListener(this);
        }

        if (getActivity() instanceof SubscriptionStateListener) {
            ((SubscriptionStateListener) getActivity()).onExit(this);
        }

        super.onPause();
    }

    /**
     * A static bridge for the anonymous page listener that only forwards to trackPageSelection.
     */
    public static void handlePageSelected(PlaylistFragment fragment, int position) {
        fragment.trackPageSelection(position);
    }

}
