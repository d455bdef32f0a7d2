/*
 * Records an entry per request in a batch and measures time from a start point, with every method
 * that reads or changes state locked on the tracker. start stamps the start time and registers
 * each request that has a non-empty transactionId with state Integer.MAX_VALUE. trackRequest puts
 * an entry with state 7 and attaches a TrackingCallback to the request's future on the callback
 * executor. markLoaded sets state 8 until finish is called, and isLoaded tests for 8. summarize
 * joins the string form of the entries that left the start state, in map order.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PreloadTracker {
  public final RequestLoader loader;
  public final boolean enabled;
  public final RequestDispatcher dispatcher;
  public final Clock clock;
  public final RequestListener listener;
  /**
   * Insertion-ordered, so summarize lists requests in the order first put; putting a request again
   * replaces its entry but keeps its place.
   */
  public final LinkedHashMap<Request3, TrackedEntry> entries = new LinkedHashMap<>();
  /**
   * Set by start or resetStartTime; before either runs it is 0, so finish and updateElapsedTime
   * then store the raw clock reading.
   */
  public long startTime;
  public long elapsedTime;
  public boolean finished;

  public PreloadTracker(
      Clock clock, RequestLoader loader, RequestDispatcher dispatcher, RequestListener listener) {
    this.clock = clock;
    this.loader = loader;
    Flag trackingFlag = AdFlags.PRELOAD_TRACKING;
    // Read once here; later changes to the flag do not reach this tracker.
    enabled = (Boolean) FlagProvider.get().getValue(trackingFlag);
    this.dispatcher = dispatcher;
    this.listener = listener;
  }

  public static RequestDispatcher dispatcherOf(PreloadTracker tracker) {
    return tracker.dispatcher;
  }

  public static RequestLoader loaderOf(PreloadTracker tracker) {
    return tracker.loader;
  }

  public static RequestListener listenerOf(PreloadTracker tracker) {
    return tracker.listener;
  }

  public static Clock clockOf(PreloadTracker tracker) {
    return tracker.clock;
  }

  public static LinkedHashMap entriesOf(PreloadTracker tracker) {
    return tracker.entries;
  }

  public static boolean isEnabled(PreloadTracker tracker) {
    return tracker.enabled;
  }

  public static boolean isFinished(PreloadTracker tracker) {
    return tracker.finished;
  }

  public static boolean checkLoaded(PreloadTracker tracker, Request3 request) {
    return tracker.isLoaded(request);
  }

  public final synchronized long getElapsedTime() {
    return elapsedTime;
  }

  public final synchronized FutureResult trackRequest(
      LoadContext loadContext, Request3 request, FutureResult future,
      FetchParams fetchParams) {
    RequestKey requestKey = loadContext.response.requestKey;
    long startTime = clock.now();
    String transactionId = request.transactionId;
    // A request with a null transactionId is neither recorded nor observed and its future is
    // returned as passed; unlike start, an empty id is still tracked here.
    if (transactionId != null) {
      entries.put(request,
          new TrackedEntry(transactionId, request.metadata, 7, 0L, null));
      FutureUtils.addCallback(future, new TrackingCallback(this, startTime, requestKey, request,
              transactionId, fetchParams, loadContext), AdExecutors.callbackExecutor);
    }
    return future;
  }

  public final synchronized String summarize() {
    List<String> summaryEntries = new ArrayList<>();
    for (Map.Entry<Request3, TrackedEntry> entry : entries.entrySet()) {
      TrackedEntry trackedEntry = entry.getValue();
      // Entries registered by start() but never tracked keep Integer.MAX_VALUE and are skipped.
      if (trackedEntry.state != Integer.MAX_VALUE) {
        summaryEntries.add(trackedEntry.toString());
      }
    }
    // Entries whose strings are "a" and "b" give "a_b".
    return TextUtils.join("_", summaryEntries);
  }

  public final synchronized void finish(Request3 request) {
    this.elapsedTime = clock.now() - startTime;
    if (request != null) {
      dispatcher.dispatch(request);
    }
    // Once set, markLoaded stops changing entries.
    finished = true;
  }

  public final synchronized void updateElapsedTime() {
    elapsedTime = clock.now() - startTime;
  }

  public final synchronized void start(List<Request3> requests) {
    startTime = clock.now();
    for (Request3 request : requests) {
      if (!TextUtils.isEmpty(request.transactionId)) {
        entries.put(request,
            new TrackedEntry(request.transactionId, request.metadata, Integer.MAX_VALUE, 0L, null));
      }
    }
  }

  public final synchronized void resetStartTime() {
    startTime = clock.now();
  }

  public final synchronized void markLoaded(Request3 request) {
    TrackedEntry entry = entries.get(request);
    // A request never registered, or any call after finish, leaves the map unchanged.
    if (entry != null && !finished) {
      // State 8 marks an entry as loaded before the tracker finished.
      entry.state = 8;
      return;
    }
  }

  /**
   * The state is read under the lock and compared outside it; a request with no entry counts as
   * not loaded.
   */
  public final boolean isLoaded(Request3 request) {
    int state;
    synchronized (this) {
      TrackedEntry entry = entries.get(request);
      if (entry == null) {
        return false;
      }
      state = entry.state;
    }
    return state == 8;
  }
}
