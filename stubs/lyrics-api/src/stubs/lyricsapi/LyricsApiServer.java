/*
 * Stand-in for the lyrics REST API (the server behind LetrasApi, LocalizedApi, LocationApi,
 * SongSearcherApi, SolrApi, YoutubeApi, GsonApi and ContribApi). It is not the real service: it runs on
 * loopback, reads songs, artists and albums from a data folder that a person can edit (songs.json,
 * artists.json, albums.json, highlights.json, playlists.json), answers with the app's own protobuf messages (JSON for the Solr search), looks
 * songs up and searches their words for real, serves the artists' photos from data/images, and appends what the app posts (hits, contact
 * messages, subtitle contributions) to files in a store folder; the contribution site's token is made for the user that the request's
 * sign-in token names.
 *
 * Start: java -cp <test class path> stubs.lyricsapi.LyricsApiServer [port] [data folder] [store folder]
 */
package stubs.lyricsapi;

import com.fennenex.player.letras.backend.api.protobuf.album.Album;
import com.fennenex.player.letras.backend.api.protobuf.album.AlbumDisc;
import com.fennenex.player.letras.backend.api.protobuf.album.AlbumSong;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumList;
import com.fennenex.player.letras.backend.api.protobuf.artist.ArtistList;
import com.fennenex.player.letras.backend.api.protobuf.genre.GenreList;
import com.fennenex.player.letras.backend.api.protobuf.highlightbase.Highlight;
import com.fennenex.player.letras.backend.api.protobuf.hits.Hits;
import com.fennenex.player.letras.backend.api.protobuf.highlightbase.HighlightImage;
import com.fennenex.player.letras.backend.api.protobuf.home.Home;
import com.fennenex.player.letras.backend.api.protobuf.meaning.Meaning;
import com.fennenex.player.letras.backend.api.protobuf.playlist.HomePlaylists;
import com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayed;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistTag;
import com.fennenex.player.letras.backend.api.protobuf.subtitle.Subtitles;
import com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Text;
import com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Verse;
import com.fennenex.player.letras.backend.api.protobuf.top.Albums;
import com.fennenex.player.letras.backend.api.protobuf.top.Artists;
import com.fennenex.player.letras.backend.api.protobuf.top.Songs;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.song.Romanization;
import com.fennenex.player.letras.backend.api.protobuf.song.Song;
import com.fennenex.player.letras.backend.api.protobuf.song.SongList;
import com.fennenex.player.letras.backend.api.protobuf.stats.Stats;
import com.fennenex.player.letras.backend.api.protobuf.translationbase.Translation;
import com.fennenex.player.letras.backend.api.protobuf.user.ExternalTokenPayload;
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
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LyricsApiServer {

    private static final Pattern SONG = Pattern.compile("songs/([^/]+)/([^/]+)/?");
    private static final Pattern ARTIST = Pattern.compile("artists/([^/]+)/?");
    private static final Pattern ALBUM = Pattern.compile("albums/([^/]+)/([^/]+)/?");
    private static final Pattern MEANING = Pattern.compile("meaning/([^/]+)/([^/]+)/([^/]+)/?");
    private static final Pattern SUBTITLES = Pattern.compile("subtitles/([^/]+)/([^/]+)/?");
    private static final Pattern TOP = Pattern.compile("top/(songs|artists|albums)/?");
    private static final Pattern HOME = Pattern.compile("home/(genre/([^/]+)/?)?");
    private static final Pattern PLAYLIST = Pattern.compile("playlists/(\\d+)/?");
    private static final Pattern PLAYLISTS = Pattern.compile("playlists/((genre|tag)/([^/]+)/?)?");
    private static final Pattern AUTOMATIC_PLAYLIST = Pattern.compile("playlists/automatic/genre/([^/]+)/?");

    private final Path data;
    private final Path store;
    private HttpServer server;
    /** The request's region, as the location answer names it (see region). */
    private final ThreadLocal<String> region = new ThreadLocal<>();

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
            region.set(region(ex));
            if (ex.getRequestMethod().equals("POST")) {
                if (path.startsWith("users/external-access-token/")) externalToken(ex, path);
                else post(ex, path);
                return;
            }
            Matcher m;
            if (path.equals("songs/") || path.equals("songs/search/")) {
                SongList.Builder list = SongList.newBuilder();
                for (JsonObject s : search(query.get("q"))) list.addSongs(song(s));
                proto(ex, list.build());
            } else if ((m = SONG.matcher(path)).matches()) {
                JsonObject s = findSong(decode(m.group(1)), decode(m.group(2)));
                if (s == null) notFound(ex);
                else proto(ex, song(s));
            } else if (path.equals("artists/")) {
                ArtistList.Builder list = ArtistList.newBuilder();
                for (JsonElement a : load("artists.json"))
                    if (matches(text(a.getAsJsonObject(), "name"), query.get("q"))) list.addArtists(artist(a.getAsJsonObject()));
                proto(ex, list.build());
            } else if ((m = ARTIST.matcher(path)).matches()) {
                JsonObject a = find("artists.json", "dns", decode(m.group(1)));
                if (a == null) notFound(ex);
                else proto(ex, artistPage(a));
            } else if (path.equals("albums/")) {
                AlbumList.Builder list = AlbumList.newBuilder();
                for (JsonElement a : load("albums.json"))
                    if (matches(text(a.getAsJsonObject(), "title"), query.get("q"))) list.addAlbums(albumBase(a.getAsJsonObject()));
                proto(ex, list.build());
            } else if ((m = ALBUM.matcher(path)).matches()) {
                JsonObject a = null;
                for (JsonElement e : load("albums.json"))
                    if (text(e.getAsJsonObject(), "dns").equals(decode(m.group(1))) && text(e.getAsJsonObject(), "url").equals(decode(m.group(2)))) a = e.getAsJsonObject();
                if (a == null) notFound(ex);
                else proto(ex, album(a));
            } else if (path.equals("genres/")) {
                proto(ex, genres().build());
            } else if ((m = TOP.matcher(path)).matches()) {
                proto(ex, top(m.group(1), query.get("genre"), query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 100));
            } else if ((m = HOME.matcher(path)).matches()) {
                java.util.Set<String> genres = new java.util.HashSet<>();
                if (m.group(2) != null) genres.add(decode(m.group(2)));
                for (String g : query.getOrDefault("genres", "").split(",")) if (!g.isBlank()) genres.add(g.trim());
                proto(ex, home(genres));
            } else if (path.equals("playlists/home/")) {
                proto(ex, homePlaylists());
            } else if ((m = PLAYLIST.matcher(path)).matches()) {
                JsonObject p = find("playlists.json", "id", m.group(1));
                if (p == null) notFound(ex);
                else proto(ex, playlist(playlistBase(p), p.getAsJsonArray("songs")));
            } else if ((m = PLAYLISTS.matcher(path)).matches()) {
                proto(ex, playlists(m.group(2), m.group(3) == null ? null : decode(m.group(3)), query.getOrDefault("order", "")));
            } else if ((m = AUTOMATIC_PLAYLIST.matcher(path)).matches()) {
                proto(ex, automaticPlaylist(decode(m.group(1))));
            } else if (path.equals("playlists/artists/radio/")) {
                // The artists' radio: their songs, most heard first.
                List<JsonObject> songs = new ArrayList<>();
                for (String dns : query.getOrDefault("dnses", "").split(",")) songs.addAll(songsOf(dns.trim()));
                songs.sort((x, y) -> hits(y) - hits(x));
                com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist.Builder b =
                        com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist.newBuilder()
                                .setPlaylist(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.newBuilder().setTitle("Radio"));
                for (JsonObject s : songs) b.addSongs(songBase(s));
                proto(ex, b.build());
            } else if ((m = MEANING.matcher(path)).matches()) {
                JsonObject s = findSong(decode(m.group(2)), decode(m.group(3)));
                JsonObject meaning = s == null || !s.has("meaning") ? null : s.getAsJsonObject("meaning").getAsJsonObject(decode(m.group(1)));
                if (meaning == null) notFound(ex);
                else proto(ex, Meaning.newBuilder().setId(meaning.get("id").getAsInt()).setSongID(s.get("id").getAsInt())
                        .setLanguage(decode(m.group(1))).setTitle(text(meaning, "title")).setMeaning(text(meaning, "meaning")).build());
            } else if ((m = SUBTITLES.matcher(path)).matches()) {
                JsonObject s = find("songs.json", "id", decode(m.group(1)));
                JsonObject all = s == null || !s.has("subtitles") ? null : s.getAsJsonObject("subtitles");
                if (all == null || !all.has(decode(m.group(2)))) notFound(ex);
                else proto(ex, subtitles(s, decode(m.group(2)), all.getAsJsonArray(decode(m.group(2)))));
            } else if (path.equals("youtube/v3/search")) {
                youtubeSearch(ex, search(query.get("q")));
            } else if (path.equals("youtube/v3/videos")) {
                youtubeVideos(ex, java.util.Arrays.asList(query.getOrDefault("id", "").split(",")));
            } else if (path.startsWith("images/") && !path.contains("..")) {
                Path image = data.resolve(path);
                if (Files.isRegularFile(image)) send(ex, 200, "image/png", Files.readAllBytes(image));
                else notFound(ex);
            } else if (path.equals("stats/")) {
                proto(ex, Stats.newBuilder().setTotalSongs(load("songs.json").size())
                        .setTotalArtists(load("artists.json").size()).setTotalAlbuns(load("albums.json").size()).build());
            } else if (path.equals("users/geoip/location/")) {
                // Loopback has no place: the locale is the one the app's request asks for.
                String lang = ex.getRequestHeaders().getFirst("accept-language");
                String locale = lang == null ? "en_US" : lang;
                proto(ex, Location.newBuilder()
                        .setLocale(Locale.newBuilder().setLocale(locale).setLanguage(locale.substring(0, 2)))
                        .setRegion(Region.newBuilder().setSID(region.get()))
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

    /**
     * The contribution site's token for the signed-in user: the user that the sign-in token of the request's
     * Authorization (Bearer "header.claims.signature") names, for the site that the path names.
     */
    private void externalToken(HttpExchange ex, String path) throws IOException {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", "");
        JsonObject user;
        try {
            user = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(auth.split("\\.")[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            user = new JsonObject();
        }
        if (!user.has("sub")) {
            send(ex, 401, "text/plain", "not signed in".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject claims = new JsonObject();
        claims.add("sub", user.get("sub"));
        claims.addProperty("aud", path.replaceAll("^users/external-access-token/|/$", ""));
        claims.addProperty("iss", "lyrics-api");
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        Base64.Encoder part = Base64.getUrlEncoder().withoutPadding();
        String jwt = part.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + part.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".standin";
        proto(ex, ExternalTokenPayload.newBuilder().setJWT(jwt).setIssuer("lyrics-api").build());
    }

    private JsonArray load(String file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            return new JsonArray();
        }
    }

    private JsonObject find(String file, String key, String value) {
        for (JsonElement e : load(file))
            if (text(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private List<JsonObject> songsOf(String dns) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : load("songs.json")) if (text(e.getAsJsonObject(), "dns").equals(dns)) out.add(e.getAsJsonObject());
        return out;
    }

    private static int hits(JsonObject s) {
        return s.has("hits") ? s.get("hits").getAsInt() : 0;
    }

    /** The region that the location answer names for the request: the country of its accept-language, "us" without one. */
    private static String region(HttpExchange ex) {
        String locale = ex.getRequestHeaders().getFirst("accept-language");
        return locale != null && locale.length() > 3 ? locale.substring(3).toLowerCase() : "us";
    }

    /**
     * A song's hits by region (the total hits, by which the artist page ranks its top songs): its hits in the
     * request's region, and in each region that the data's "regionHits" names (e.g. {"br": 150}) the hits given there.
     */
    private Hits hitsDetails(JsonObject s) {
        Hits.Builder h = Hits.newBuilder().putTotal(region.get(), hits(s));
        if (s.has("regionHits"))
            for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("regionHits").entrySet()) h.putTotal(e.getKey(), e.getValue().getAsInt());
        return h.build();
    }

    private static String slug(String label) {
        return String.join("-", words(label));
    }

    private com.fennenex.player.letras.backend.api.protobuf.songbase.Song songBase(JsonObject s) {
        JsonObject a = find("artists.json", "dns", text(s, "dns"));
        return com.fennenex.player.letras.backend.api.protobuf.songbase.Song.newBuilder()
                .setId(s.get("id").getAsInt()).setUrl(text(s, "url")).setName(text(s, "name"))
                .setLanguage(text(s, "language")).setHits(hits(s)).setHitsDetails(hitsDetails(s))
                // A song whose lyrics may not be shown (copyright) is marked "copyrightStrike": true.
                .setCopyrightStrike(s.has("copyrightStrike") && s.get("copyrightStrike").getAsBoolean())
                .setArtist(a != null ? artist(a) : Artist.newBuilder().setDns(text(s, "dns")).build()).build();
    }

    private com.fennenex.player.letras.backend.api.protobuf.albumbase.Album albumBase(JsonObject a) {
        return com.fennenex.player.letras.backend.api.protobuf.albumbase.Album.newBuilder().setId(a.get("id").getAsInt())
                .setDns(text(a, "dns")).setUrl(text(a, "url")).setTitle(text(a, "title")).setArtistName(artistName(text(a, "dns")))
                .setReleaseYear(a.get("releaseYear").getAsInt()).setTotalSongs(a.getAsJsonArray("songs").size()).build();
    }

    private Album album(JsonObject a) {
        AlbumDisc.Builder disc = AlbumDisc.newBuilder();
        int order = 1;
        for (JsonElement url : a.getAsJsonArray("songs")) {
            JsonObject s = findSong(text(a, "dns"), url.getAsString());
            if (s != null) disc.addSongs(AlbumSong.newBuilder().setId(s.get("id").getAsInt()).setName(text(s, "name"))
                    .setSong(songBase(s).toBuilder().setAlbum(albumBase(a))).setCd(1).setOrder(order++));
        }
        return Album.newBuilder().setAlbum(albumBase(a)).setRecordCompany(text(a, "recordCompany")).addDiscs(disc).build();
    }

    /** The artist page: the artist, its songs by name, its top songs by hits, its albums and its photos. */
    private com.fennenex.player.letras.backend.api.protobuf.artist.Artist artistPage(JsonObject a) {
        com.fennenex.player.letras.backend.api.protobuf.artist.Artist.Builder b =
                com.fennenex.player.letras.backend.api.protobuf.artist.Artist.newBuilder().setArtist(artist(a));
        List<JsonObject> songs = songsOf(text(a, "dns"));
        songs.sort((x, y) -> text(x, "name").compareTo(text(y, "name")));
        for (JsonObject s : songs) b.addSongs(songBase(s));
        songs.sort((x, y) -> hits(y) - hits(x));
        for (JsonObject s : songs) b.addTopSongs(songBase(s));
        for (JsonElement al : load("albums.json"))
            if (text(al.getAsJsonObject(), "dns").equals(text(a, "dns"))) b.addAlbums(albumBase(al.getAsJsonObject()));
        if (a.has("photos")) for (JsonElement e : a.getAsJsonArray("photos")) b.addPhotos(photo(e.getAsJsonObject()));
        return b.build();
    }

    /** Top lists ranked by the song hits in the data folder, optionally of one genre slug. */
    private MessageLite top(String kind, String genre, int limit) {
        List<JsonObject> songs = new ArrayList<>();
        for (JsonElement e : load("songs.json")) {
            JsonObject a = find("artists.json", "dns", text(e.getAsJsonObject(), "dns"));
            if (genre == null || genre.isEmpty() || (a != null && slug(text(a, "genre")).equals(genre))) songs.add(e.getAsJsonObject());
        }
        songs.sort((x, y) -> hits(y) - hits(x));
        if (kind.equals("songs")) {
            Songs.Builder b = Songs.newBuilder();
            for (JsonObject s : songs.subList(0, Math.min(limit, songs.size()))) b.addList(songBase(s));
            return b.build();
        }
        Map<String, Integer> byDns = new java.util.LinkedHashMap<>();
        for (JsonObject s : songs) byDns.merge(text(s, "dns"), hits(s), Integer::sum);
        if (kind.equals("artists")) {
            List<Map.Entry<String, Integer>> ranked = new ArrayList<>(byDns.entrySet());
            ranked.sort((x, y) -> y.getValue() - x.getValue());
            Artists.Builder b = Artists.newBuilder();
            for (Map.Entry<String, Integer> e : ranked.subList(0, Math.min(limit, ranked.size()))) {
                JsonObject a = find("artists.json", "dns", e.getKey());
                if (a != null) b.addList(artist(a));
            }
            return b.build();
        }
        Albums.Builder b = Albums.newBuilder();
        for (JsonElement al : load("albums.json"))
            if (byDns.containsKey(text(al.getAsJsonObject(), "dns")) && b.getListCount() < limit) b.addList(albumBase(al.getAsJsonObject()));
        return b.build();
    }

    /**
     * The home feed for every genre, or for the given genre slugs: the highlights of highlights.json
     * tagged with one of them (or with none), the top 10 songs and artists by hits, and as
     * recommendations the other songs and artists of those genres, the less heard first; the moments
     * as the Playlists tab's page has them (the playlists' tags).
     */
    private Home home(java.util.Set<String> genres) {
        List<JsonObject> songs = new ArrayList<>();
        for (JsonElement e : load("songs.json")) {
            JsonObject a = find("artists.json", "dns", text(e.getAsJsonObject(), "dns"));
            if (genres.isEmpty() || (a != null && genres.contains(slug(text(a, "genre"))))) songs.add(e.getAsJsonObject());
        }
        songs.sort((x, y) -> hits(y) - hits(x));
        Map<String, Integer> byDns = new java.util.LinkedHashMap<>();
        for (JsonObject s : songs) byDns.merge(text(s, "dns"), hits(s), Integer::sum);
        List<JsonObject> artists = new ArrayList<>();
        for (String dns : byDns.keySet()) artists.add(find("artists.json", "dns", dns));
        artists.removeIf(java.util.Objects::isNull);
        artists.sort((x, y) -> byDns.get(text(y, "dns")) - byDns.get(text(x, "dns")));
        Home.Builder b = Home.newBuilder();
        for (int i = 0; i < songs.size(); i++) {
            if (i < 10) b.addTopSongs(songBase(songs.get(i)));
            else b.addRecommendedSongs(songBase(songs.get(songs.size() - 1 - (i - 10))));
        }
        for (int i = 0; i < artists.size(); i++) {
            if (i < 10) b.addTopArtists(artist(artists.get(i)));
            else b.addRecommendedArtists(artist(artists.get(artists.size() - 1 - (i - 10))));
        }
        for (JsonElement e : load("highlights.json")) {
            JsonObject h = e.getAsJsonObject();
            JsonArray tags = h.has("genres") ? h.getAsJsonArray("genres") : new JsonArray();
            boolean shown = genres.isEmpty() || tags.isEmpty();
            for (JsonElement t : tags) shown |= genres.contains(t.getAsString());
            if (shown) b.addHighlights(highlight(h, tags));
        }
        b.addAllMoments(homePlaylists().getMomentsList());
        return b.build();
    }

    private Highlight highlight(JsonObject h, JsonArray tags) {
        Highlight.Builder b = Highlight.newBuilder().setId(h.get("id").getAsInt()).setType(text(h, "type"))
                .setTitle(text(h, "title")).setUrl(text(h, "url"))
                .setImageapp(HighlightImage.newBuilder().setHost(text(h, "imageHost")).setImage(text(h, "image"))
                        .setWidth(h.get("width").getAsInt()).setHeight(h.get("height").getAsInt()).setColor(text(h, "color")));
        for (JsonElement t : tags) b.addGenres(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.newBuilder().setSlug(t.getAsString()));
        if (h.has("song")) {
            JsonObject s = findSong(h.getAsJsonArray("song").get(0).getAsString(), h.getAsJsonArray("song").get(1).getAsString());
            if (s != null) b.setSong(songBase(s));
        }
        return b.build();
    }

    private com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist playlistBase(JsonObject p) {
        return com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.newBuilder().setId(p.get("id").getAsInt())
                .setTitle(text(p, "title")).setSubtitle(text(p, "subtitle")).setColor(text(p, "color")).build();
    }

    /** A site playlist with its songs, given as [artist dns, song url] pairs. */
    private com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist playlist(
            com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist base, JsonArray songs) {
        com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist.Builder b =
                com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist.newBuilder().setPlaylist(base);
        for (JsonElement e : songs) {
            JsonObject s = findSong(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString());
            if (s != null) b.addSongs(songBase(s));
        }
        return b.build();
    }

    /**
     * The site playlists, all or of one genre slug or tag (moments), the newest first for order 6 ("recent"),
     * else the most heard first; a genre's list starts with its automatic playlist when the genre has songs.
     */
    private com.fennenex.player.letras.backend.api.protobuf.playlist.Playlists playlists(String by, String value, String order) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : load("playlists.json")) {
            JsonObject p = e.getAsJsonObject();
            boolean tagged = false;
            if ("tag".equals(by)) for (JsonElement t : p.getAsJsonArray("tags")) tagged |= t.getAsString().equals(value);
            if (by == null || ("genre".equals(by) && text(p, "genre").equals(value)) || tagged) found.add(p);
        }
        if (order.equals("6")) found.sort((x, y) -> text(y, "date").compareTo(text(x, "date")));
        else found.sort((x, y) -> y.get("hits").getAsInt() - x.get("hits").getAsInt());
        com.fennenex.player.letras.backend.api.protobuf.playlist.Playlists.Builder b =
                com.fennenex.player.letras.backend.api.protobuf.playlist.Playlists.newBuilder();
        for (JsonObject p : found) b.addPlaylists(playlistBase(p));
        if ("genre".equals(by) && automaticPlaylist(value).getSongsCount() > 0) b.setAutomaticGenrePlaylist(automaticPlaylist(value).getPlaylist());
        return b.build();
    }

    /** The artists' genres, with how many artists each has. */
    private GenreList.Builder genres() {
        GenreList.Builder list = GenreList.newBuilder();
        Map<String, Integer> genres = new java.util.TreeMap<>();
        for (JsonElement a : load("artists.json")) genres.merge(text(a.getAsJsonObject(), "genre"), 1, Integer::sum);
        for (Map.Entry<String, Integer> g : genres.entrySet())
            list.addGenres(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.newBuilder()
                    .setLabel(g.getKey()).setSlug(slug(g.getKey())).setTotalArtists(g.getValue()));
        return list;
    }

    /**
     * The Playlists tab's site page: every playlist, most heard first, the moments (the playlists' tags)
     * and the genres, those with playlists first (tops).
     */
    private HomePlaylists homePlaylists() {
        HomePlaylists.Builder b = HomePlaylists.newBuilder()
                .setMostPlayed(MostPlayed.newBuilder().addAllWeek(playlists(null, null, "").getPlaylistsList()));
        java.util.Set<String> tags = new java.util.LinkedHashSet<>();
        java.util.Set<String> withPlaylists = new java.util.HashSet<>();
        for (JsonElement e : load("playlists.json")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tags")) tags.add(t.getAsString());
            withPlaylists.add(text(e.getAsJsonObject(), "genre"));
        }
        for (String t : tags)
            b.addMoments(PlaylistTag.newBuilder().setSlug(t).setName(Character.toUpperCase(t.charAt(0)) + t.substring(1)));
        GenreList.Builder genres = genres();
        for (com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre g : genres.build().getGenresList())
            if (withPlaylists.contains(g.getSlug())) genres.addTops(g);
        return b.setHomeGenres(genres).build();
    }

    /** A genre's automatic playlist: its songs, most heard first. */
    private com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist automaticPlaylist(String genre) {
        JsonArray songs = new JsonArray();
        List<JsonObject> top = new ArrayList<>();
        for (JsonElement e : load("songs.json")) {
            JsonObject a = find("artists.json", "dns", text(e.getAsJsonObject(), "dns"));
            if (a != null && slug(text(a, "genre")).equals(genre)) top.add(e.getAsJsonObject());
        }
        top.sort((x, y) -> hits(y) - hits(x));
        String label = genre;
        for (JsonObject s : top) {
            JsonArray pair = new JsonArray();
            pair.add(text(s, "dns"));
            pair.add(text(s, "url"));
            songs.add(pair);
            label = text(find("artists.json", "dns", text(s, "dns")), "genre");
        }
        return playlist(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.newBuilder().setTitle("Top " + label).build(), songs);
    }

    private static Subtitles subtitles(JsonObject s, String videoId, JsonArray lines) {
        Text.Builder text = Text.newBuilder();
        for (JsonElement l : lines) {
            JsonArray v = l.getAsJsonArray();
            text.addVerses(Verse.newBuilder().setStart(v.get(0).getAsFloat()).setEnd(v.get(1).getAsFloat()).setPart(v.get(2).getAsString()));
        }
        return Subtitles.newBuilder().setOriginal(com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle.newBuilder()
                .setSongID(s.get("id").getAsInt()).setVideoID(videoId).setLang(text(s, "language")).setSubtitle(text)).build();
    }

    /** YouTube Data API search answer over the songs' videos: items(id(videoId), snippet(title)). */
    private void youtubeSearch(HttpExchange ex, List<JsonObject> songs) throws IOException {
        // The YouTube Data API's search answer also carries kind, etag, pageInfo and a next-page
        // token, gives each id a kind, asks for a key and honours maxResults and type; this one
        // takes no key and lists, in one page, every matching song that has a video, with only
        // id.videoId plus a title and a channel title in the snippet.
        JsonArray items = new JsonArray();
        for (JsonObject s : songs) {
            if (text(s, "youtubeId").isEmpty()) continue;
            JsonObject id = new JsonObject();
            id.addProperty("videoId", text(s, "youtubeId"));
            JsonObject item = new JsonObject();
            item.add("id", id);
            item.add("snippet", snippet(s));
            items.add(item);
        }
        JsonObject root = new JsonObject();
        root.add("items", items);
        send(ex, 200, "application/json", new Gson().toJson(root).getBytes(StandardCharsets.UTF_8));
    }

    /** YouTube Data API videos answer: id, snippet, statistics(viewCount), contentDetails(duration). */
    private void youtubeVideos(HttpExchange ex, List<String> ids) throws IOException {
        // The YouTube Data API's videos list returns only the parts that its part parameter names,
        // each with many more fields; this one always gives snippet, statistics and
        // contentDetails, with only viewCount and duration in the last two.
        JsonArray items = new JsonArray();
        for (String videoId : ids) {
            JsonObject s = find("songs.json", "youtubeId", videoId);
            if (s == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", videoId);
            item.add("snippet", snippet(s));
            JsonObject stats = new JsonObject();
            stats.addProperty("viewCount", String.valueOf(s.has("youtubeViews") ? s.get("youtubeViews").getAsLong() : 0));
            item.add("statistics", stats);
            JsonObject details = new JsonObject();
            String[] ms = text(s, "duration").split(":");
            // Only a minutes:seconds duration converts, so "4:05" gives PT4M5S, the form YouTube
            // writes; "1:02:03" or an empty duration gives PT0S here, where YouTube would give
            // PT1H2M3S for the former.
            details.addProperty("duration", ms.length == 2 ? "PT" + Integer.parseInt(ms[0]) + "M" + Integer.parseInt(ms[1]) + "S" : "PT0S");
            item.add("contentDetails", details);
            items.add(item);
        }
        JsonObject root = new JsonObject();
        root.add("items", items);
        send(ex, 200, "application/json", new Gson().toJson(root).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject snippet(JsonObject s) {
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", artistName(text(s, "dns")) + " - " + text(s, "name"));
        snippet.addProperty("channelTitle", artistName(text(s, "dns")));
        return snippet;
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

    /** An artist, pictured by its first photo (with that photo's colour) when it has one. */
    private Artist artist(JsonObject a) {
        Artist.Builder b = Artist.newBuilder().setId(a.get("id").getAsInt()).setDns(text(a, "dns")).setName(text(a, "name"));
        if (a.has("photos") && a.getAsJsonArray("photos").size() > 0) b.setImage(photo(a.getAsJsonArray("photos").get(0).getAsJsonObject()));
        return b.build();
    }

    /** One of the data's photos {"id", "file", "color"}, served from data/images. */
    private com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistImage photo(JsonObject p) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/images/" + text(p, "file");
        return com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistImage.newBuilder().setId(p.get("id").getAsInt())
                .setOriginal(url).setThumb(url).setColor(text(p, "color")).setWidth(64).setHeight(64).build();
    }

    private Song song(JsonObject s) {
        com.fennenex.player.letras.backend.api.protobuf.songbase.Song base = songBase(s);
        Song.Builder b = Song.newBuilder()
                .setSong(base)
                .setArtist(base.getArtist())
                .setYoutubeID(text(s, "youtubeId"))
                .setDuration(text(s, "duration"))
                .setLyrics(text(s, "lyrics"))
                .setInstrumental(s.has("instrumental") && s.get("instrumental").getAsBoolean());
        // The videos the data folder holds subtitles for.
        if (s.has("subtitles")) b.addAllSubtitledVideos(s.getAsJsonObject("subtitles").keySet());
        // The languages its meaning is written in, as the song's meaning flags.
        if (s.has("meaning")) for (String language : s.getAsJsonObject("meaning").keySet()) b.putMeanings(language, true);
        // A song in another script may carry its romanised lyrics: {"id", "name", "lyrics"}.
        if (s.has("romanization")) {
            JsonObject r = s.getAsJsonObject("romanization");
            b.setRomanization(Romanization.newBuilder().setId(r.get("id").getAsInt()).setName(text(r, "name")).setLyrics(text(r, "lyrics")));
        }
        for (Map.Entry<String, JsonElement> t : translations(s).entrySet()) {
            JsonObject tr = t.getValue().getAsJsonObject();
            b.putTranslations(t.getKey(), Translation.newBuilder().setId(tr.get("id").getAsInt())
                    .setLangID(tr.get("langId").getAsInt()).setName(text(tr, "name")).setLyrics(text(tr, "lyrics")).build());
        }
        return b.build();
    }

    /** The Solr search answer: {"response":{"docs":[...]}} with the fields SiteSearchResult reads. */
    private void solr(HttpExchange ex, List<JsonObject> songs) throws IOException {
        // A Solr select answer also holds responseHeader and, inside response, numFound and start,
        // and pages by rows and start; this one gives only response.docs, with every match in one
        // page.
        JsonArray docs = new JsonArray();
        for (JsonObject s : songs) {
            JsonObject d = new JsonObject();
            d.addProperty("id", String.valueOf(s.get("id").getAsInt()));
            d.addProperty("imu", s.get("id").getAsInt());
            d.addProperty("dns", text(s, "dns"));
            d.addProperty("url", text(s, "url"));
            d.addProperty("txt", text(s, "name"));
            d.addProperty("art", artistName(text(s, "dns")));
            d.addProperty("hits", s.get("hits").getAsInt());
            d.addProperty("t", 2);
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

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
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
