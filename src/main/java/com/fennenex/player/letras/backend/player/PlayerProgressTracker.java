/*
 * Samples the player's played and buffered percentages from a ProgressSource about every 300 ms on
 * the main thread and hands them to the progress listeners, then the single facade Listener, then
 * the tick listeners. Each dispatch also records the played percentage in a set, and the size of
 * that set drives one-time analytics milestones until reset clears them. The ticker reposts itself
 * while running. pause only sets active to false, so ticks keep firing without dispatching, while
 * stop removes the pending post. start, updateNow and refresh each queue a one-off dispatch, and
 * that dispatch runs whether or not the tracker is active.
 */
package com.fennenex.player.letras.backend.player;

import android.os.Handler;
import android.os.Looper;

import com.fennenex.player.letras.Services.PlayerService;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon;
import com.fennenex.player.letras.backend.models.media.BaseSong;

import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import unnamed.LetrasSong;
import unnamed.SongRepository;

/**
 * Periodically dispatch the player's progress
 * to registered listeners.
 *
 * Reports playback milestones by the number of distinct progress values seen:
 * 10: PlayerEventType.PLAYER_PARTIAL_PLAY
 * 50: curated playlist song hit (if the playlist is shuffled)
 * 90: PlayerEventType.PLAYER_TOTAL_PLAY
 */
public class PlayerProgressTracker {

    /**
     * Receives on each dispatch the played percentage through onProgressStart, then the buffered
     * percentage through onProgressEnd.
     */
    public interface ProgressListener {
        void onProgressStart(int playedPercent);
        void onProgressEnd(int bufferedPercent);
    }

    /**
     * Both values are read once per dispatch before any listener is called, so every listener in
     * that dispatch sees the same pair.
     */
    public interface ProgressSource {
        int getPlayedPercent();
        int getBufferedPercent();
    }

    public interface TickListener {
        void onTick();
    }

    /**
     * The facade's listener: the percentage played and the percentage buffered, on each dispatch.
     */
    public interface Listener {
        void onProgressChanged(int progress);
        void onBufferingChanged(int percent);
    }

    /**
     * start and stop set the running flag before calling the hooks, so run, which checks
     * isRunning, stops rescheduling itself once stop has been called.
     */
    public static abstract class RepeatingTask implements Runnable {
        public boolean running = false;

        public boolean isRunning() {
            return running;
        }

        public void start() {
            running = true;
            onStart();
        }

        public void stop() {
            running = false;
            onStop();
        }

        public abstract void onStart();

        public abstract void onStop();
    }

    // posts progress updates to the main thread
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The synchronized blocks in addProgressListener and notifyListeners lock the same monitor
     * that Vector uses, so an add cannot interleave with a dispatch loop.
     */
    public final List<ProgressListener> progressListeners = new Vector<ProgressListener>();
    public final List<TickListener> tickListeners = new Vector<TickListener>();
    public ProgressSource progressSource;
    public Listener listener;
    /**
     * Each run dispatches only while active and then reposts itself after 300 ms, which keeps one
     * tick chain per start. startTicker's isRunning check keeps a second chain from being posted.
     */
    public final RepeatingTask ticker = new RepeatingTask() {

        @Override
        public void onStart() {
            handler.post(ticker);
        }

        @Override
        public void onStop() {
            handler.removeCallbacks(ticker);
        }

        @Override
        public void run() {
            if (isRunning()) {
                if (active) {
                    notifyListeners();
                }

                handler.postDelayed(ticker, 300);
            }
        }
    };
    /**
     * Only the ticker checks this flag; postDispatch ignores it.
     */
    public boolean active = true;
    /**
     * Holds the distinct played percentages (1 to 100) seen since the last reset. The milestones
     * depend on the size of the set, not on the latest value, so seeking back over values already
     * seen adds nothing.
     */
    public final HashSet<Integer> playedPercents = new HashSet<Integer>(100);
    /**
     * Each flag makes its milestone fire at most once until reset.
     */
    public boolean partialPlayReported = false;
    public boolean totalPlayReported = false;
    public boolean songPlayReported = false;

    public PlayerProgressTracker(ProgressSource progressSource) {
        this.progressSource = progressSource;
    }

    public void addProgressListener(ProgressListener listener) {
        synchronized (progressListeners) {
            if (!progressListeners.contains(listener)) {
                progressListeners.add(listener);
            }
        }
    }

    public void addTickListener(TickListener listener) {
        if (!tickListeners.contains(listener)) {
            tickListeners.add(listener);
        }
    }

    /**
     * Reached through stop(true) or clear; it leaves the ticker's state alone.
     */
    public void reset() {
        playedPercents.clear();
        partialPlayReported = false;
        songPlayReported = false;
        totalPlayReported = false;
    }

    /**
     * Runs the post responsible for dispatching the current
     * player status at the next execution cycle.
     */
    public void postDispatch() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyListeners();
            }
        });
    }

    /**
     * Tracks a curated playlist hit only when a service exists, the playlist is shuffled and the
     * current song is a LetrasSong with a non-null id. If any check fails it returns silently, and
     * recordProgress still marks the milestone as done.
     */
    public final void reportSongPlay() {
        PlayerService service = PlayerMediaBridge.getBridge().getService();

        if (service == null) {
            return;
        }

        if (!service.getPlayerFacade().isPlaylistShuffled()) {
            return;
        }

        BaseSong currentSong = service.getPlayerFacade().getCurrentSong();

        if (currentSong == null) {
            return;
        }

        if (! (currentSong instanceof LetrasSong)) {
            return;
        }

        LetrasSong song = (LetrasSong)service.getPlayerFacade().getCurrentSong();
        Integer artistId = song.getLetrasId();

        if (artistId == null) {
            return;
        }

        String artistName = song.getName();
        AnalyticsMgr.trackCuratedPlaylistSongHit(artistId.toString(), artistName);
    }

    /**
     * Resumes dispatching and posts an immediate dispatch.
     */
    public void start() {
        // active is set before the ticker starts, so the very first tick already dispatches.
        active = true;
        startTicker();
        postDispatch();
    }

    /** Dispatches the current progress at the next cycle, without waiting for the ticker. */
    public void updateNow() {
        postDispatch();
    }

    /** Same as {@link #updateNow()}: the listeners read the player again. */
    public void refresh() {
        postDispatch();
    }

    /** Forgets the milestones of the song that ended. */
    public void clear() {
        reset();
    }

    /**
     * Values outside 1..100 are dropped. Example: samples 3, 3, 4 leave the set as {3, 4} with
     * size 2. A song stopped at 80% without seeking yields at most 80 values, so the 90 milestone
     * does not fire. A jump from 5 to 95 still needs ten different values to be sampled before the
     * partial-play milestone fires.
     */
    public final void recordProgress(int playedPercent) {
        if (playedPercent < 1 || playedPercent > 100) {
            return;
        }

        playedPercents.add(playedPercent);
        int number = playedPercents.size();

        if (number >= 10 && ! partialPlayReported) {
            AnalyticsMgr.trackPlayerEvent(AnalyticsMgrCommon.PlayerEventType.PLAYER_PARTIAL_PLAY);
            // The event is sent and the hit recorded before the flag is set. If either call
            // throws, the flag stays false and the milestone is tried again on the next dispatch.
            reportPartialPlay();
            partialPlayReported = true;
        }

        if (number >= 50 && ! songPlayReported) {
            reportSongPlay();
            songPlayReported = true;
        }

        if (number >= 90 && ! totalPlayReported) {
            AnalyticsMgr.trackPlayerEvent(AnalyticsMgrCommon.PlayerEventType.PLAYER_TOTAL_PLAY);
            totalPlayReported = true;
        }
    }

    /**
     * Starts the ticker task if it is not running.
     */
    public void startTicker() {
        if (!ticker.isRunning()) {
            ticker.start();
        }
    }

    /**
     * Ends ticker task
     */
    public void stop(boolean reset) {
        // With reset false the milestones survive, so a later start keeps counting toward the same
        // ones.
        if (reset) {
            reset();
        }

        if (ticker != null) {
            ticker.stop();
        }
    }

    /**
     * Pauses dispatching; the ticker task keeps running.
     */
    public void pause() {
        active = false;
    }

    /**
     * Runs on the main thread through the handler. Copying listener to a local keeps the null
     * check and both calls on the same object.
     */
    public final void notifyListeners() {
        int playedPercent = progressSource.getPlayedPercent();
        int bufferedPercent = progressSource.getBufferedPercent();

        // dispatch tick updates to registered progress listeners
        synchronized (progressListeners) {
            for (ProgressListener listener : progressListeners) {
                listener.onProgressStart(playedPercent);
                listener.onProgressEnd(bufferedPercent);
            }
        }

        Listener current = listener;
        if (current != null) {
            current.onProgressChanged(playedPercent);
            current.onBufferingChanged(bufferedPercent);
        }

        // dispatch tick updates to registered tick listeners
        synchronized (tickListeners) {
            for (TickListener listener : tickListeners) {
                listener.onTick();
            }
        }

        // Recording comes after all listener calls. It also runs for one-off dispatches made while
        // paused.
        recordProgress(playedPercent);
    }

    /**
     * Takes the facade from the bridge directly, unlike reportSongPlay, which goes through the
     * service. It returns quietly when there is no facade or no current song.
     */
    public final void reportPartialPlay() {
        final PlayerFacade playerFacade = PlayerMediaBridge.getBridge().getPlayerFacade();

        if (playerFacade == null || playerFacade.getCurrentSong() == null) {
            return;
        }

        // records a hit for the current song
        SongRepository.recordHit(playerFacade.getCurrentSong()).execute();
    }
}
