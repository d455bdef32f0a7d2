package unnamed;

/**
 * Entry point of the SoundCloud track search.
 */
public final class SoundCloudSearch {

    private SoundCloudSearch() {
    }

    public static void search(String query, SoundCloudRequest.Listener listener) {
        new SoundCloudRequest(query, listener).send();
    }
}
