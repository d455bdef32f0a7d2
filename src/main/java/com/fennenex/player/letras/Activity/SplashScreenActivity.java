/*
 * Shows a loading screen and, on the first onResume, connects to AppServiceManager and starts a
 * data load. Half a second later it flags the launch as coming from the splash and opens
 * HomeActivity for a result. When HomeActivity returns, with any result, the splash disconnects if
 * it had connected and then finishes, so leaving the home screen also leaves the splash.
 */
package com.fennenex.player.letras.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.comscore.analytics.comScore;
import com.nornera.android.R;

import unnamed.LaunchFlags;
import unnamed.AppServiceManager;
import unnamed.DataLoader;
import unnamed.xa;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Set on the first onResume so that returning to this activity does not repeat the connect and
     * launch.
     */
    private boolean launched = false;
    private boolean connected = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loadingscreen);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        a(toolbar);
        launched = false;

        xa.a(4, getString(R.string.AppName), getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();

        if(!launched){
            launched = true;
            waitForData();
        }

        comScore.onEnterForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        comScore.onExitForeground();
    }

    private void waitForData() {

        // launchHome runs directly when connect returns false, otherwise from onConnected.
        if(!AppServiceManager.getInstance().connect(this,
                new AppServiceManager.ConnectionListener() {
                    public void onConnected() {
                        connected = true;
                        launchHome();
                    }
                })) {

            launchHome();
        }
    }

    private void launchHome() {
        // The load listener is empty, so HomeActivity starts after the fixed delay whether or not
        // loading has finished.
        AppServiceManager.getInstance().load(this, true,
                new DataLoader.LoadListener() {
                    public void onLoaded() {

                    }
                },
                null);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the launch if the splash was closed during the 500 ms wait.
                if(!isFinishing()) {
                    LaunchFlags.setLaunchedFromSplash(true);
                    final Intent actHome = new Intent(SplashScreenActivity.this, HomeActivity.class);

                    startActivityForResult(actHome, 10);
                }
            }
        }, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every request code and result code is handled the same way.
        launched = true;

        if(connected) {
            AppServiceManager.getInstance().disconnect(this);
        }

        finish();
    }
}
