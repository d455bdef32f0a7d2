/*
 * Shows the current playlist in a one-page pager. Its only page is a PlaylistController built from
 * the songs PlayerActivity left in PlaylistStore, shown above a mini player. The store is read in
 * onCreate and cleared right after. The screen finishes when it is paused or when the mini player
 * is tapped. The delete action stops playback and returns result code 10, which makes
 * PlayerActivity finish too.
 */
package com.fennenex.player.letras.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.fennenex.player.letras.CustomViews.MiniPlayer;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.Services.MediaCenter;

import java.util.ArrayList;

import unnamed.ActionBar;
import unnamed.AppLauncher;
import unnamed.ConfirmDialog;
import unnamed.ConfirmListener;
import unnamed.Fragment;
import unnamed.FragmentManager;
import unnamed.FragmentPagerAdapter;
import unnamed.Logger;
import unnamed.MediaServiceConnector;
import unnamed.Player;
import unnamed.Playlist;
import unnamed.PlaylistController;
import unnamed.PlaylistStore;

public class PlayerPlaylistActivity extends AppCompatActivity {

    private PlaylistController playlistController;
    private MiniPlayer miniPlayer;
    private ImageView albumArt;
    private ViewPager playlistPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_playlist);
        Logger.log(Log.INFO, this.getString(R.string.app_name), this.getClass().getName());

        //noinspection ConstantConditions
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        AppLauncher.trackScreen("Player Playlist");

        //noinspection ConstantConditions
        this.getSupportActionBar().b(true);
        this.getSupportActionBar().d(true);
        this.getSupportActionBar().c(false);

        setupHeader();
        // Filled by PlayerActivity.openPlaylist just before this screen starts.
        ArrayList songs = PlaylistStore.load();
        albumArt = (ImageView) findViewById(R.id.album_art);
        miniPlayer = (MiniPlayer) findViewById(R.id.mini_player);

        miniPlayer.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        playlistPager = (ViewPager) findViewById(R.id.playlist_pager);
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The controller receives the mini player; onPause detaches it again.
        playlistController = PlaylistController.create(songs, miniPlayer);
        playlistPager.setAdapter(new PlaylistPagerAdapter(playlistController, fragmentManager));

        // Cleared only after the controller holds the list, so the stored list is not kept past
        // this hand-off.
        PlaylistStore.clear();
        Log.d("isROOT", "" + isTaskRoot());
    }

    @Override
    public void onResume() {
        // The mini player is shown with the album art view before super.onResume runs.
        miniPlayer.showMiniPlayer(albumArt, false);
        super.onResume();
        comScore.onEnterForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        comScore.onExitForeground();

        // Every pause detaches the mini player and finishes, so leaving this screen always closes
        // it and returns to the player.
        playlistController.detachMiniPlayer(miniPlayer);
        finish();
    }

    /**
     * Title and subtitle come from the player's playlist. The subtitle stays hidden unless the
     * playlist has one, and an untitled playlist shows the playlist_name string. With no player,
     * the title keeps its layout text.
     */
    private void setupHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.ab_search_header, null);
        TextView titleView = (TextView) headerView.findViewById(R.id.tv_search_title);
        TextView subtitleView = (TextView) headerView.findViewById(R.id.tv_search_subtitle);
        subtitleView.setVisibility(View.GONE);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT);

        Player player = MediaServiceConnector.getInstance().getPlayer();
        int padding = (int) getResources().getDimension(R.dimen.padding_default);
        if (player != null ) {
            Playlist playlist = player.getPlaylist();

            if (playlist != null && playlist.getTitle() != null) {
                titleView.setPadding(0, padding, 0, 0);
                titleView.setText(playlist.getTitle().trim());
                if( playlist.getSubtitle() != null ) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(playlist.getSubtitle().trim());
                }
            } else {
                if (playlist != null && playlist.getTitle() == null) {
                    titleView.setText(getResources().getString(R.string.playlist_name));
                }
            }

        }

        //noinspection ConstantConditions
        this.getSupportActionBar().setCustomView(headerView, params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_playlist, menu);
        return true;
    }

    private void goBack() {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, handled or not, is also passed to the superclass, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                break;
            case R.id.delete_playlist:
                showConfirmDialog();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showConfirmDialog() {
        // Confirming stops any running player, sets result 10 and finishes; cancelling changes
        // nothing.
        ConfirmDialog.newInstance("", getString(R.string.delete_all_prompt), getString(R.string.modal_ok), getString(R.string.cancel), new ConfirmListener() {
                @Override
                public void onConfirm() {
                    Player player = MediaCenter.getInstance().getPlayer();
                    if (player != null) {
                        player.stop();
                    }

                    // PlayerActivity.onActivityResult handles result 10 by finishing that screen
                    // as well.
                    setResult(10);
                    PlayerPlaylistActivity.this.finish();
                }

                @Override
                public void onCancel() {
                    // no op
                }
            }).show(getSupportFragmentManager());
    }

    /**
     * Single-page adapter: getCount is 1 and getItem returns the controller itself for any
     * position, so that one instance is the only page.
     */
    static class PlaylistPagerAdapter extends FragmentPagerAdapter {

        private PlaylistController controller;

        public PlaylistPagerAdapter(PlaylistController controller, FragmentManager manager) {
            super(manager);
            this.controller = controller;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            return controller;
        }
    }
}
