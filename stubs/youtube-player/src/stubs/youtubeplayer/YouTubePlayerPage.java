/*
 * Stand-in for the YouTube player page (src/main/assets/youtube_player.html) under Robolectric, whose web views run
 * no pages. It is not YouTube's player: it shows nothing and plays no sound. Registered as a web view shadow (the
 * start command's host registers it), it plays the page's part for a page that loads YouTube's IFrame player API:
 * it takes the page's functions called as `javascript: loadVideo('id', autoPlay)`, `play()`, `pause()`, `stop()`,
 * `seekTo(seconds)`, `setPlaybackSpeed(rate)`, `setVolume(volume)` and answers through the object bound as
 * "JSInterface", on a bridge thread of its own as a web view's JavaScript bridge does: onPlayerReady once the page
 * is loaded, onLoadVideo(id, duration in seconds, autoPlay), onPlayerStateChanged with the IFrame API's codes
 * (-1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued), onCurrentTimeChanged and
 * onLoadedBufferFraction every 100 ms of the clock, and onPlayerError(100) (not found) for a video it doesn't know.
 * The videos it knows, with their durations, are those of its own list (videos.properties beside this folder's src:
 * the Academy stand-in's clips) and those that the YouTube Data API at the app's setting `base_youtube_api_url` lists
 * (`youtube/v3/videos`: the lyrics-API stand-in's songs); while one plays, its position follows the clock.
 */
package stubs.youtubeplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class YouTubePlayerPage extends ShadowWebView {

    private static final String TAG = "YouTubePlayerPage";
    private static final int UNSTARTED = -1, ENDED = 0, PLAYING = 1, PAUSED = 2, BUFFERING = 3, CUED = 5;
    private static final Pattern CALL = Pattern.compile("javascript:\\s*(\\w+)\\((.*)\\)\\s*;?\\s*");
    private static final Pattern ARG = Pattern.compile("\\s*('([^']*)'|[^,]+)\\s*(,|$)");

    /** The bridge thread: the page's work and its calls into "JSInterface" run here, one after another. */
    private static final ExecutorService BRIDGE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "JavaBridge");
        thread.setDaemon(true);
        return thread;
    });

    // Main thread: the page's address while it is loaded, and its 100 ms timer.
    private String pageUrl;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable interval = new Runnable() {
        @Override
        public void run() {
            handOver(YouTubePlayerPage.this::report);
            main.postDelayed(this, 100);
        }
    };

    // Bridge thread: the object bound as "JSInterface" for the work at hand, and the player.
    private Object bridge;
    private boolean loaded;
    private double duration = -1; // seconds; -1 for a video it doesn't know
    private double position; // seconds, at `since`
    private long since; // the clock when the position was last set
    private double rate = 1;
    private int state = UNSTARTED;

    private interface Work {
        void run(long now) throws Exception;
    }

    /** The page runs [work] after the main thread's task at hand, as a web view's page does. */
    private void page(Work work) {
        main.post(() -> handOver(work));
    }

    /** Hands [work] to the bridge thread with the clock's time now and the object bound as "JSInterface" now. */
    private void handOver(Work work) {
        long now = SystemClock.uptimeMillis();
        Object js = getJavascriptInterface("JSInterface");
        BRIDGE.execute(() -> {
            try {
                bridge = js;
                work.run(now);
            } catch (Exception e) {
                Log.e(TAG, "page error", e);
            }
        });
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        unload();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        if (data == null || !data.contains("youtube.com/iframe_api")) return;
        pageUrl = historyUrl != null ? historyUrl : "about:blank";
        page(now -> {
            loaded = true;
            duration = -1;
            state = UNSTARTED;
            call("onPlayerReady");
        });
        main.postDelayed(interval, 100);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url.startsWith("javascript:")) {
            // Runs in the page that is loaded; the address stays.
            Matcher m = CALL.matcher(url);
            if (pageUrl != null && m.matches()) {
                String function = m.group(1);
                List<Object> args = arguments(m.group(2));
                page(now -> command(function, args, now));
            }
            return;
        }
        unload();
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Implementation
    @Override
    protected String getUrl() {
        return pageUrl != null ? pageUrl : super.getUrl();
    }

    @Override
    public String getLastLoadedUrl() {
        return pageUrl != null ? pageUrl : super.getLastLoadedUrl();
    }

    @Implementation
    @Override
    protected void destroy() {
        unload();
        super.destroy();
    }

    private void unload() {
        if (pageUrl == null) return;
        pageUrl = null;
        main.removeCallbacks(interval);
        page(now -> loaded = false);
    }

    /** A call's arguments as JavaScript reads them: 'text', true/false, numbers. */
    private static List<Object> arguments(String text) {
        List<Object> args = new ArrayList<>();
        Matcher m = ARG.matcher(text);
        while (!text.isBlank() && m.find() && m.end() > m.start()) {
            String arg = m.group(1).trim();
            if (m.group(2) != null) args.add(m.group(2));
            else if (arg.equals("true") || arg.equals("false")) args.add(Boolean.parseBoolean(arg));
            else args.add(Double.parseDouble(arg));
            if (m.group(3).isEmpty()) break;
        }
        return args;
    }

    private void command(String function, List<Object> args, long now) throws Exception {
        if (!loaded) return;
        switch (function) {
            case "loadVideo":
                load((String) args.get(0), Boolean.TRUE.equals(args.get(1)), now);
                break;
            case "play":
                if (duration >= 0 && state != PLAYING) {
                    if (state == ENDED) position = 0;
                    start(now);
                }
                break;
            case "pause":
                if (state == PLAYING || state == BUFFERING) setState(PAUSED, now);
                break;
            case "stop":
                if (duration >= 0) {
                    setState(CUED, now);
                    position = 0;
                }
                break;
            case "seekTo":
                if (duration < 0) break;
                setState(state, now);
                position = Math.max(0, Math.min(duration, ((Number) args.get(0)).doubleValue()));
                // A paused video stays paused; from any other state the player buffers there and plays on.
                if (state != PAUSED) {
                    setState(BUFFERING, now);
                    setState(PLAYING, now);
                }
                break;
            case "setPlaybackSpeed":
                setState(state, now);
                rate = ((Number) args.get(0)).doubleValue();
                break;
            case "setVolume":
                break; // nothing sounds here
            default:
                Log.e(TAG, function + " is not defined");
        }
    }

    private void load(String id, boolean autoPlay, long now) throws Exception {
        duration = lookUp(id);
        position = 0;
        since = now;
        call("onLoadVideo", id, Math.round(Math.max(duration, 0)), String.valueOf(autoPlay));
        // Each load starts unstarted.
        state = UNSTARTED;
        call("onPlayerStateChanged", UNSTARTED);
        if (duration < 0) call("onPlayerError", 100);
        else if (autoPlay) start(now);
        else setState(CUED, now);
    }

    /** Plays from the position; a video not started yet buffers first. */
    private void start(long now) throws Exception {
        if (state == UNSTARTED || state == CUED) setState(BUFFERING, now);
        setState(PLAYING, now);
    }

    private double position(long now) {
        return state == PLAYING ? Math.min(duration, position + (now - since) / 1000.0 * rate) : position;
    }

    /** Fixes the position at [now] and reports a change of state. */
    private void setState(int newState, long now) throws Exception {
        position = position(now);
        since = now;
        if (newState == state) return;
        state = newState;
        call("onPlayerStateChanged", newState);
    }

    /** The page's timer: the position and the part loaded; a video that reaches its end ends. */
    private void report(long now) throws Exception {
        if (!loaded) return;
        if (state == PLAYING && position(now) >= duration) setState(ENDED, now);
        call("onCurrentTimeChanged", position(now));
        call("onLoadedBufferFraction", duration > 0 ? 1 : 0);
    }

    /**
     * The video's duration in seconds: from the stand-in's own list (`videos.properties`, id=seconds; another with
     * `-Dyoutubeplayer.videos=<file>`), else from the YouTube Data API's `videos` list; -1 for one that neither lists.
     */
    private static double lookUp(String id) {
        Properties own = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("youtubeplayer.videos", "stubs/youtube-player/videos.properties")))) {
            own.load(reader);
        } catch (Exception e) {
            Log.w(TAG, "no list of videos: " + e);
        }
        if (own.getProperty(id) != null) return Double.parseDouble(own.getProperty(id));
        String base = FirebaseRemoteConfig.getInstance().getString("base_youtube_api_url");
        try (Reader reader = new InputStreamReader(new URL(base + "youtube/v3/videos?part=contentDetails&id="
                + URLEncoder.encode(id, "UTF-8")).openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement item : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("items")) {
                JsonObject video = item.getAsJsonObject();
                if (id.equals(video.get("id").getAsString())) {
                    return Duration.parse(video.getAsJsonObject("contentDetails").get("duration").getAsString()).toMillis() / 1000.0;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "no video data for " + id + ": " + e);
        }
        return -1;
    }

    /** Calls the bound object's method of that name, as the bridge does: JavaScript numbers become the parameter's type. */
    private void call(String name, Object... args) throws Exception {
        Object target = bridge;
        if (target == null) return;
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.length
                    || !method.isAnnotationPresent(JavascriptInterface.class)) continue;
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg instanceof Number) {
                    Number n = (Number) arg;
                    if (types[i] == int.class) arg = n.intValue();
                    else if (types[i] == long.class) arg = n.longValue();
                    else if (types[i] == float.class) arg = n.floatValue();
                    else if (types[i] == double.class) arg = n.doubleValue();
                }
                values[i] = arg;
            }
            method.invoke(target, values);
            return;
        }
    }
}
