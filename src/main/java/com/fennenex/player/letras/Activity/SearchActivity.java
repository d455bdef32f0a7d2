/*
 * Hosts a general search screen whose results UI is only built after data loads. onCreate sets up
 * the layout and tracking, then connect() asks AppServiceManager to load. When its load listener
 * fires, initResults builds the SearchResultsController and hides the loading star. Query
 * submissions and text changes from the toolbar SearchView are forwarded to that controller but
 * ignored until resultsReady is set. The connected flag, set by the connection listener, decides
 * whether onDestroy disconnects, and Up navigation goes to HomeActivity through a synthesized back
 * stack or by clearing the top of the current task.
 */
package com.fennenex.player.letras.Activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.comscore.analytics.comScore;
import com.foound.widget.AmazingListView;
import com.nornera.android.R;
import com.fennenex.player.letras.CustomViews.StarLoadingView;

import unnamed.bu;
import unnamed.AppLauncher;
import unnamed.AppServiceManager;
import unnamed.DataLoader;
import unnamed.SearchResultsController;
import unnamed.cp;
import unnamed.gf;
import unnamed.xa;

public class SearchActivity extends AppCompatActivity {

    private SearchView searchView;
    private SearchResultsController resultsController;
    /**
     * Set only in onConnected; onDestroy calls disconnect only when it is true, so a screen that
     * never connected never disconnects.
     */
    private boolean connected = false;
    /**
     * Guards every use of resultsController, which stays null until initResults runs from the load
     * listener; menu callbacks can arrive before that.
     */
    private boolean resultsReady = false;
    private StarLoadingView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        xa.a(4, getString(R.string.AppName), getClass().getName());
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        a(toolbar);
        AppLauncher.trackScreen("Busca Geral");

        b().b(true);

        Bundle bundle = this.getIntent().getExtras();
        // Only the presence of the extra is checked; any non-null string counts as a widget
        // launch.
        if(bundle != null && bundle.getString("cameFromWidget") != null) {
            AppLauncher.trackWidgetEvent("search_pressed", "");
        }

        initViews();
        connect();
    }

    @Override
    public void onResume() {
        super.onResume();
        comScore.onEnterForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        comScore.onExitForeground();
    }

    private void initViews() {
        // Hardware volume keys adjust the music stream while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        loadingView = (StarLoadingView) findViewById(R.id.loading_view);
    }

    private void initResults() {
        // Takes three views from activity_search: the results container, the list, and the
        // empty-state container.
        resultsController = new SearchResultsController(this, findViewById(R.id.ll_search_results),
                (AmazingListView) findViewById(R.id.lv_search_results), findViewById(R.id.ll_search_empty));
        loadingView.hide();
        resultsReady = true;
    }

    private void connect() {
        // The connection listener records the connection, and the load listener is what turns on
        // the results UI.
        AppServiceManager.getInstance().load(this, false,
                new AppServiceManager.ConnectionListener() {
                    public void onConnected() {
                        // Recorded so that onDestroy knows a disconnect is owed.
                        connected = true;
                        connect();
                    }
                },
                new DataLoader.LoadListener() {
                    public void onLoaded() {
                        initResults();
                    }
                },
                null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(connected) {
            // Failures while disconnecting are printed and swallowed so they cannot interrupt
            // teardown.
            try {
                AppServiceManager.getInstance().disconnect(this);
            } catch (Exception e) {e.printStackTrace();}
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A fresh SearchView is built each time the menu is created and kept in the field that
        // hideKeyboard reads.
        searchView = new SearchView(this);

        MenuItem searchItem = menu.add(0, 0, 0, "Busca")
                .setIcon(R.drawable.search_icon_toolbar);
        gf.a(searchItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        gf.a(searchItem, searchView);
        gf.c(searchItem);

        searchView.setOnQueryTextListener(new SearchView.c() {
            @Override
            public boolean a(String query) {
                if(resultsReady) {
                    resultsController.search(query);
                }
                hideKeyboard();
                return false;
            }

            @Override
            public boolean b(String s) {
                if(resultsReady) {
                    resultsController.onQueryChanged(s);
                }
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.b() {
            @Override
            public boolean a() {
                // Closing is honoured only when the controller's query is null or empty; then the
                // activity finishes and true is returned. Otherwise false lets SearchView clear
                // the field as usual.
                boolean isClosed = false;
                if(resultsReady) {
                    String query = resultsController.getQuery();
                    if (query == null || query.length() == 0) {
                        hideKeyboard();
                        finish();
                        isClosed = true;
                    }
                }
                else if(resultsReady) {
                    resultsController.onQueryChanged("");
                }
                return isClosed;
            }
        });
        searchView.setFocusable(true);
        // Expanded at once so the field is open and editable as soon as the menu appears.
        searchView.setIconified(false);

        // The null checks keep the menu working if the SearchView layout lacks either view.
        View searchPlateView = searchView.findViewById(R.id.search_plate);
        if (searchPlateView!=null){
            searchPlateView.setBackgroundResource(R.drawable.textfield_search_black_back);
        }
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        if (closeButton != null) {
            closeButton.setImageResource(R.drawable.ic_close_white_24dp);
        }
        Bundle bundle = getIntent().getExtras();
        // The query extra is turned into text with toString, so a non-String value is accepted as
        // well.
        if(bundle != null && bundle.get("query") != null) {
            searchView.a(bundle.get("query").toString(),true);
        }
        return true;
    }

    private void hideKeyboard() {
        if(searchView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                Intent upIntent = new Intent(this, HomeActivity.class);
                // When bu.a returns true, the back stack is rebuilt through cp before finishing;
                // otherwise HomeActivity is brought forward in the current task.
                if(bu.a(this, upIntent)) {
                    // This activity is NOT part of this app's task, so create a new task
                    // when navigating up, with a synthesized back stack.
                    cp.a((Context) this)
                            // Add all of this activity's parents to the back stack
                            .a(upIntent)
                            // Navigate up to the closest parent
                            .a();
                    finish();
                } else {
                    // This activity is part of this app's task, so simply
                    // navigate up to the logical parent activity.
                    upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // With FLAG_ACTIVITY_CLEAR_TOP, an existing HomeActivity in the task is reused
                    // and the activities above it are dropped.
                    startActivity(upIntent);
                    finish();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
