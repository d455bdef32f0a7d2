/*
 * Long-lived service that owns the Player and the PlaylistSession and sets up the app's background
 * hooks when it is created: the connectivity receiver, a call-state monitor, media-button routing
 * to MusicIntentReceiver, the search notifier and a settings observer. Clients in the same process
 * bind to it and reach the instance through LocalBinder, or read the static instance set in
 * onCreate. Connectivity changes from InternetConnectionMonitor are passed on to the single
 * listener set by setConnectivityListener. The settings observer raises a ready flag that callers
 * poll and reset.
 */
package com.fennenex.player.letras.Services;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;

import com.fennenex.utillibrary.IO.NetworkConnection;

import unnamed.CallStateMonitor;
import unnamed.PlaylistSession;
import unnamed.Player;
import unnamed.SearchNotifier;
import unnamed.SettingsObserver;

public class MediaCenter extends Service implements InternetConnectionMonitor.ConnectivityListener {
    /**
     * Set in onCreate and never cleared here, so it is null until the service is first created.
     */
    private static MediaCenter instance;

    private final IBinder binder = new LocalBinder();
    private Player player;
    private PlaylistSession queue;
    private InternetConnectionMonitor connectionMonitor = new InternetConnectionMonitor();
    /**
     * Only one listener is kept; a later setConnectivityListener call replaces it.
     */
    private InternetConnectionMonitor.ConnectivityListener connectivityListener;
    /**
     * Volatile because the observer callback writes it while other callers read it through
     * isContentReady.
     */
    private volatile boolean contentReady = false;
    private SettingsObserver settingsObserver;

    @Override
    public void onConnectivityChanged(boolean connected, Object listener) {
        // With no listener set, changes are dropped.
        if (connectivityListener != null) {
            connectivityListener.onConnectivityChanged(connected, listener);
        }
    }

    public void setConnectivityListener(InternetConnectionMonitor.ConnectivityListener listener) {
        this.connectivityListener = listener;
    }

    /**
     * Hands bound clients a direct reference to the service, which works only for clients in the
     * same process.
     */
    public class LocalBinder extends Binder {
        public MediaCenter getService() {
            return MediaCenter.this;
        }
    }

    public static MediaCenter getInstance() {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        instance = this;

        player = new Player();
        // Player and queue are built first, so getPlayer and getQueue return non-null once
        // onCreate has run.
        player.attach(this);

        queue = new PlaylistSession();

        // Monitor de conexión
        connectionMonitor.setConnected(NetworkConnection.isInternetAvailable(this));
        // The flag is seeded before registering, so a first broadcast that reports the current
        // state is not treated as a change.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionMonitor, filter);

        // Call state
        new CallStateMonitor(this);

        // Media Button Receiver
        registerMediaButton();

        // Search Notifier
        SearchNotifier.initialize(this);

        // Settings observer
        settingsObserver = SettingsObserver.register(getContentResolver(), new SettingsObserver.OnChangeListener() {
            @Override
            public void onChanged() {
                contentReady = true;
            }
        });
    }

    public void setPlaylistListener(PlaylistSession.Listener listener) {
        // Needs onCreate to have run, since queue is created there.
        queue.attach(instance, listener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (settingsObserver != null) {
            settingsObserver.unregister();
        }
        // Undoes the receiver and media-button registrations from onCreate, using the same
        // component name for the media-button receiver.
        unregisterReceiver(connectionMonitor);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.unregisterMediaButtonEventReceiver(new ComponentName(this.getPackageName(), MusicIntentReceiver.class.getName()));
        super.onDestroy();
    }

    private void registerMediaButton() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ComponentName componentName = new ComponentName(this.getPackageName(), MusicIntentReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(componentName);
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(componentName);
    }

    public PlaylistSession getQueue() {
        return queue;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    /**
     * Lets a caller consume the flag so that the next settings change can be detected.
     */
    public void clearContentReady() {
        contentReady = false;
    }
}
