/*
 * Stand-in for the lyrics REST API (the server behind LetrasApi, LocalizedApi, LocationApi,
 * SongSearcherApi, SolrApi, GsonApi and ContribApi). It is not the real service: it runs on
 * loopback, reads songs and artists from a data folder that a person can edit (songs.json,
 * artists.json), answers with the app's own protobuf messages (JSON for the Solr search), looks
 * songs up and searches their words for real, and appends what the app posts (hits, contact
 * messages, subtitle contributions) to files in a store folder.
 *
 * Start: java -cp <test class path> stubs.lyricsapi.LyricsApiServer [port] [data folder] [store folder]
 */
package stubs.lyricsapi;

import com.fennenex.player.letras.backend.api.protobuf.artist.ArtistList;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.song.Song;
import com.fennenex.player.letras.backend.api.protobuf.song.SongList;
import com.fennenex.player.letras.backend.api.protobuf.stats.Stats;
import com.fennenex.player.letras.backend.api.protobuf.translationbase.Translation;
import com.fennenex.player.letras.backend.api.protobuf.user.Locale;
import com.fennenex.player.letras.backend.api.protobuf.user.Location;
import com.fennenex.player.letras.backend.api.protobuf.user.Region;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LyricsApiServer {

    private static final Pattern SONG = Pattern.compile("songs/([^/]+)/([^/]+)/?");
    private static final Pattern ARTIST = Pattern.compile("artists/([^/]+)/?");

    private final Path data;
    private final Path store;
    private HttpServer server;

    public LyricsApiServer(Path data, Path store) {
        this.data = data;
        this.store = store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/lyrics-api/data");
        Path store = Paths.get(args.length > 2 ? args[2] : "target/lyrics-api-store");
        LyricsApiServer s = new LyricsApiServer(data, store);
        s.start(port);
        System.out.println("lyrics API stand-in on " + s.baseUrl());
    }

    /** Starts on loopback; port 0 takes a free one. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL that the app's api setting takes, e.g. http://127.0.0.1:8089/v3/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v3/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Any prefix such as /v3/, /api/v3/ or /lyrics/ stands for the API root.
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/(api/)?(v3/|lyrics/)?", "");
            Map<String, String> query = params(ex.getRequestURI().getRawQuery());
            if (ex.getRequestMethod().equals("POST")) {
                post(ex, path);
                return;
            }
            Matcher m;
            if (path.equals("songs/") || path.equals("songs/search/")) {
                SongList.Builder list = SongList.newBuilder();
                for (JsonObject s : search(query.get("q"))) list.addSongs(song(s));
                proto(ex, list.build());
            } else if ((m = SONG.matcher(path)).matches()) {
                JsonObject s = findSong(decode(m.group(1)), decode(m.group(2)));
                if (s == null) send(ex, 404, "text/plain", "song not found".getBytes(StandardCharsets.UTF_8));
                else proto(ex, song(s));
            } else if (path.equals("artists/")) {
                ArtistList.Builder list = ArtistList.newBuilder();
                for (JsonElement a : load("artists.json"))
                    if (matches(text(a.getAsJsonObject(), "name"), query.get("q"))) list.addArtists(artist(a.getAsJsonObject()));
                proto(ex, list.build());
            } else if (path.equals("stats/")) {
                proto(ex, Stats.newBuilder().setTotalSongs(load("songs.json").size())
                        .setTotalArtists(load("artists.json").size()).build());
            } else if (path.equals("users/geoip/location/")) {
                // Loopback has no place: the locale is the one the app's request asks for.
                String lang = ex.getRequestHeaders().getFirst("accept-language");
                String locale = lang == null ? "en_US" : lang;
                proto(ex, Location.newBuilder()
                        .setLocale(Locale.newBuilder().setLocale(locale).setLanguage(locale.substring(0, 2)))
                        .setRegion(Region.newBuilder().setSID(locale.length() > 3 ? locale.substring(3).toLowerCase() : "us"))
                        .build());
            } else if (path.startsWith("app2/") || path.startsWith("appm/")) {
                solr(ex, search(query.get("q")));
            } else {
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Stores what the app posts, one line per request, in a file named after the path. */
    private void post(HttpExchange ex, String path) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Files.createDirectories(store);
        String name = path.replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "") + ".log";
        String line = ex.getRequestHeaders().getFirst("Content-Type") + "\t" + new String(body, StandardCharsets.UTF_8)
                .replace("\n", "\\n") + "\n";
        Files.write(store.resolve(name), line.getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        send(ex, 201, "text/plain", new byte[0]);
    }

    private JsonArray load(String file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            return new JsonArray();
        }
    }

    private JsonObject findSong(String dns, String url) {
        for (JsonElement e : load("songs.json")) {
            JsonObject s = e.getAsJsonObject();
            if (text(s, "dns").equals(dns) && text(s, "url").equals(url)) return s;
        }
        return null;
    }

    /** Songs whose name, artist or lyrics (original or translated) hold every word of q; most hits first. */
    private List<JsonObject> search(String q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : load("songs.json")) {
            JsonObject s = e.getAsJsonObject();
            StringBuilder all = new StringBuilder(text(s, "name")).append(' ').append(text(s, "lyrics"))
                    .append(' ').append(artistName(text(s, "dns")));
            for (Map.Entry<String, JsonElement> t : translations(s).entrySet())
                all.append(' ').append(text(t.getValue().getAsJsonObject(), "name")).append(' ')
                        .append(text(t.getValue().getAsJsonObject(), "lyrics"));
            if (matches(all.toString(), q)) found.add(s);
        }
        found.sort((a, b) -> b.get("hits").getAsInt() - a.get("hits").getAsInt());
        return found;
    }

    private static boolean matches(String text, String q) {
        if (q == null || q.isBlank()) return false;
        List<String> words = words(text);
        // Solr's fuzzy suffix (word~N) is read as the plain word.
        for (String w : words(q.replaceAll("~\\d+", ""))) if (!words.contains(w)) return false;
        return true;
    }

    private static List<String> words(String text) {
        String plain = Normalizer.normalize(text.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        List<String> out = new ArrayList<>();
        for (String w : plain.split("[^a-z0-9]+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    private String artistName(String dns) {
        for (JsonElement a : load("artists.json"))
            if (text(a.getAsJsonObject(), "dns").equals(dns)) return text(a.getAsJsonObject(), "name");
        return dns;
    }

    private Artist artist(JsonObject a) {
        return Artist.newBuilder().setId(a.get("id").getAsInt()).setDns(text(a, "dns")).setName(text(a, "name")).build();
    }

    private Song song(JsonObject s) {
        Artist artist = Artist.newBuilder().setDns(text(s, "dns")).setName(artistName(text(s, "dns"))).build();
        for (JsonElement a : load("artists.json"))
            if (text(a.getAsJsonObject(), "dns").equals(text(s, "dns"))) artist = artist(a.getAsJsonObject());
        Song.Builder b = Song.newBuilder()
                .setSong(com.fennenex.player.letras.backend.api.protobuf.songbase.Song.newBuilder()
                        .setId(s.get("id").getAsInt()).setUrl(text(s, "url")).setName(text(s, "name"))
                        .setLanguage(text(s, "language")).setHits(s.get("hits").getAsInt()).setArtist(artist))
                .setArtist(artist)
                .setYoutubeID(text(s, "youtubeId"))
                .setDuration(text(s, "duration"))
                .setLyrics(text(s, "lyrics"));
        for (Map.Entry<String, JsonElement> t : translations(s).entrySet()) {
            JsonObject tr = t.getValue().getAsJsonObject();
            b.putTranslations(t.getKey(), Translation.newBuilder().setId(tr.get("id").getAsInt())
                    .setLangID(tr.get("langId").getAsInt()).setName(text(tr, "name")).setLyrics(text(tr, "lyrics")).build());
        }
        return b.build();
    }

    /** The Solr search answer: {"response":{"docs":[...]}} with the fields SiteSearchResult reads. */
    private void solr(HttpExchange ex, List<JsonObject> songs) throws IOException {
        JsonArray docs = new JsonArray();
        for (JsonObject s : songs) {
            JsonObject d = new JsonObject();
            d.addProperty("id", String.valueOf(s.get("id").getAsInt()));
            d.addProperty("idMusic", s.get("id").getAsInt());
            d.addProperty("dns", text(s, "dns"));
            d.addProperty("url", text(s, "url"));
            d.addProperty("txt", text(s, "name"));
            d.addProperty("art", artistName(text(s, "dns")));
            d.addProperty("hits", s.get("hits").getAsInt());
            d.addProperty("type", 2);
            docs.add(d);
        }
        JsonObject response = new JsonObject();
        response.add("docs", docs);
        JsonObject root = new JsonObject();
        root.add("response", response);
        send(ex, 200, "application/json", new Gson().toJson(root).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject translations(JsonObject s) {
        return s.has("translations") ? s.getAsJsonObject("translations") : new JsonObject();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) out.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
        return out;
    }

    private static void proto(HttpExchange ex, MessageLite message) throws IOException {
        send(ex, 200, "application/protobuf", message.toByteArray());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
