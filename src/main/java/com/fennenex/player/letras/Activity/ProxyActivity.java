/*
 * Takes the launch Intent's data URI and builds a Google Play services client with
 * enableAutoManage and the asg.b API. It then passes that client to asg.c.a and waits for a result
 * callback. A successful result's deep link, or otherwise the Intent's own URI, is handed to
 * DeepLinkHandler. Both the connection-failure callback and the unsuccessful-result branch fall
 * back to the incoming URI, so each of those paths ends in openUri, which finishes the activity.
 */
package com.fennenex.player.letras.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.gms.common.api.GoogleApiClient;

import unnamed.asg;
import unnamed.asi;
import unnamed.asj;
import unnamed.aso;
import unnamed.asz;
import unnamed.ata;
import unnamed.DeepLinkHandler;

public class ProxyActivity extends AppCompatActivity {

    private final String TAG = ProxyActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the client is built because it is the fallback target when the connection
        // fails or the result is not a success.
        final Uri uri = getIntent().getData();

        final GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
        .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {

            @Override
            public void onConnectionFailed(aso aso) {
                openUri(uri);
            }
        })
        .addApi(asg.b)
        .build();

        asg.c.a(mGoogleApiClient, this, false)
        .a(new ata() {

            @Override
            public void onResult(asz asz) {
                handleInvitation((asi) asz);
            }

            public void handleInvitation(asi result) {
                if (result.getStatus().isSuccess()) {
                    // Extract deep link from Intent
                    String deepLink = asj.b(result.a());
                    // The extracted string is parsed as is; if the parsed text is empty, openUri
                    // skips the handler but still finishes.
                    openUri(Uri.parse(deepLink));
                } else {
                    Log.d(TAG, "getInvitation: no deep link found.");
                    openUri(uri);
                }
            }
        });
    }

    private void openUri(Uri uri) {
        // Null or empty URIs are not forwarded, and finish() runs in either case so the activity
        // closes once a URI has been handled.
        if(uri != null && !TextUtils.isEmpty(uri.toString())) {
            new DeepLinkHandler(this).open(uri);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
}
