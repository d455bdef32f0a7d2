/*
 * Builds and launches Android share intents for songs, albums, artists, playlists and other share
 * payloads. getShareIntent sends the four model types to the app's own share sheet activity and
 * everything else to createDefaultShareIntent, which carries plain text. share then starts the
 * sheet directly but wraps plain text in the system chooser. The singleton reads a localized base
 * URL at creation, and the fallback text starts with it.
 */
package com.fennenex.player.letras.backend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.activities.bottomactionsheets.ShareBottomActionSheetActivity;
import com.fennenex.player.letras.backend.models.Playlist;
import com.fennenex.player.letras.backend.models.media.Album2;
import com.fennenex.player.letras.backend.models.media.Artist2;
import com.fennenex.player.letras.backend.models.media.BaseSong;

import java.io.File;

import unnamed.AppContextHolder;
import coil.ImageLoader;
import unnamed.SharePayload;

public class ShareManager {

    /**
     * Base text for the plain-text fallback; payloads outside the four model types append their
     * URL path to it.
     */
    public String localizedUrl;
    /**
     * Built eagerly when the class loads, so AppContextHolder must already hold the app context by
     * then, because the constructor reads a string resource from it.
     */
    public static ShareManager instance = new ShareManager();

    public ShareManager() {
        final Context context = AppContextHolder.INSTANCE.getAppContext();
        localizedUrl = context.getString(R.string.app_localized_url);
    }

    public static ShareManager getInstance() {
        return instance;
    }

    public static void loadImage(final Context context,
                                 final ImageLoader loader,
                                 final String imageUrl,
                                 final String shareText) {
        ImagesManager.loadAndShareImage(context, loader, imageUrl, shareText, new ImagesManager.ImageCallback() {
            @Override
            public void onResult(final ImagesManager.ResultCode resultCode, final Bitmap result, final File file) {

            }
        });
    }

    /**
     * Bare plain-text send intent with no EXTRA_TEXT; callers add their own content.
     */
    public static Intent createShareIntent() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    /**
     * BaseSong, album, artist and playlist open the app's own share sheet. Any other payload,
     * including null, gets a plain text intent.
     */
    public Intent getShareIntent(final Context context, final SharePayload payload) {

        if (payload instanceof BaseSong)
            return ShareBottomActionSheetActivity.createSongIntent(context, (BaseSong) payload);

        if (payload instanceof Album2)
            return ShareBottomActionSheetActivity.createAlbumIntent(context, (Album2) payload);

        if (payload instanceof Artist2)
            return ShareBottomActionSheetActivity.createArtistIntent(context, (Artist2) payload);

        if (payload instanceof Playlist)
            return ShareBottomActionSheetActivity.createPlaylistIntent(context, (Playlist) payload);

        // fallback
        return createDefaultShareIntent(context, payload);
    }

    /**
     * Lyrics sharing goes to the share sheet's lyrics intent, which carries both the song and the
     * lyrics text.
     */
    public Intent createSongShareIntent(final Context context, final BaseSong song, final String lyrics) {
        return ShareBottomActionSheetActivity.createLyricsIntent(context, song, lyrics);
    }

    public Intent createDefaultShareIntent(final Context context, final SharePayload payload) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // A null payload keeps this value alone, so the shared text is just the localized URL. The
        // four typed branches apply when this method is called directly, since getShareIntent
        // routes those types to the sheet first.
        String text = localizedUrl;
        if (payload instanceof BaseSong) {
            text = new StringsToShare(context, (BaseSong) payload).getStringToShareOn(StringsToShare.Destination.DEFAULT);
        } else if (payload instanceof Album2) {
            text = new StringsToShare(context, (Album2) payload).getStringToShareOn(StringsToShare.Destination.DEFAULT);
        } else if (payload instanceof Artist2) {
            text = new StringsToShare(context, (Artist2) payload).getStringToShareOn(StringsToShare.Destination.DEFAULT);
        } else if (payload instanceof Playlist) {
            text = new StringsToShare(context, (Playlist) payload).getStringToShareOn(StringsToShare.Destination.DEFAULT);
        } else if (payload != null) {
            // Example: a payload whose getUrlPath gives "some-path" shares the localized URL with
            // "some-path" appended, and no separator is added here.
            text += payload.getUrlPath();
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        return shareIntent;
    }

    public void share(final Context context, final SharePayload payload) {
        final Intent shareIntent = getShareIntent(context, payload);

        // The same four checks as getShareIntent decide whether the intent targets the app's own
        // sheet activity, which is started as is, or is plain text that goes through the system
        // chooser.
        if (payload instanceof BaseSong ||
                payload instanceof Album2 ||
                payload instanceof Artist2 ||
                payload instanceof Playlist) {
            context.startActivity(shareIntent);
        } else {
            // A null title leaves the chooser heading to the system default.
            final Intent chooserShareIntent = Intent.createChooser(shareIntent, null);
            context.startActivity(chooserShareIntent);
        }
    }

    public void shareSong(final Context context, final BaseSong song, final String lyrics) {
        final Intent shareIntent = createSongShareIntent(context, song, lyrics);

        context.startActivity(shareIntent);
    }

}
