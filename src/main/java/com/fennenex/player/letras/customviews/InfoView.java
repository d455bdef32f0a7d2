/*
 * Shows one full-size information panel at a time (no internet, empty library, missing permission,
 * missing lyrics, load and server errors) above a footer pinned to the bottom of the view. Each
 * show method first records an InfoType, then swaps the content container's children for that
 * type's layout and wires that panel's button or root tap where it has one, then makes the view
 * visible. The listener field holds a DismissCallback shared by the root tap handler and the
 * connection listener, which fires it once when connectivity comes back. The connection listener
 * is registered with ConnectionMonitor only while the view is attached to a window.
 */
package com.fennenex.player.letras.CustomViews;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fennenex.player.letras.BroadcastReceivers.ConnectionMonitor;
import com.fennenex.player.letras.R;

import java.lang.ref.WeakReference;

import unnamed.PermissionCallback;
import unnamed.PermissionHelper;

public class InfoView extends FrameLayout {

    public ViewGroup rootContainer;
    public ViewGroup contentContainer;
    public InfoType infoType = null;
    public DismissCallback listener;
    /**
     * Only the generic API error and server error panels install this on the root container; once
     * listener is null a tap does nothing.
     */
    public View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.dismiss();
            }
        }
    };

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Requires infoType to be set first, or reading its layout throws. Clearing the children first
     * leaves only the current panel in the container. Because a root is passed, inflate attaches
     * the layout and returns contentContainer itself, so callers' findViewById calls search the
     * new panel.
     */
    public final View inflateContent() {
        contentContainer.removeAllViews();

        View content = inflate(getContext(), infoType.layout, contentContainer);

        return content;
    }

    /**
     * The footer takes its own height at the bottom, while the content fills the rest with a top
     * margin of defMargin and a bottom margin of footerHeight + defMargin. For example, a 56px
     * footer height and a 16px margin give a 72px bottom margin. That margin keeps the content
     * clear of the footer only if the footer's real height matches the dimension.
     */
    public final void initViews(Context context) {
        Resources res = getResources();

        int footerHeight = res.getDimensionPixelSize(R.dimen.default_footer_height);
        int defMargin = res.getDimensionPixelSize(R.dimen.default_margin);

        rootContainer = new FrameLayout(context);
        contentContainer = new FrameLayout(context);

        addView(rootContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.setMargins(0, 0, 0, 0);
        rootContainer.addView(new DefaultFooterView(context), params);

        contentContainer.setId(R.id.info_view_content_view);

        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(0, defMargin, 0, footerHeight + defMargin);
        rootContainer.addView(contentContainer, params);

        if (isInEditMode()) {
        }

    }

    public InfoType getCurrentInfoType() {
        return infoType;
    }

    /**
     * The root tap is cleared, so this callback can only fire through the connection listener when
     * the network returns.
     */
    public void showNoInternet(DismissCallback callback) {
        infoType = InfoType.NO_INTERNET;
        this.listener = callback;
        rootContainer.setOnClickListener(null);

        inflateContent();

        showIfTypeSet();
    }

    /**
     * Neither listener nor the root click handler is touched here, so a dismiss callback stored by
     * an earlier panel can still be fired by the connection listener.
     */
    public void showArtistWithoutLyrics(final ClickCallback callback) {
        infoType = InfoType.ARTIST_WITHOUT_LYRICS;

        View content = inflateContent();

        View sendLyricsButton = content.findViewById(R.id.send_lyrics_button);
        sendLyricsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick();
            }
        });

        showIfTypeSet();
    }

    public void showAlbumWithoutLyrics(final ClickCallback callback) {
        infoType = InfoType.ALBUM_WITHOUT_LYRICS;

        View content = inflateContent();

        View button = content.findViewById(R.id.button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick();
            }
        });

        showIfTypeSet();
    }

    public void showGenericApiError(DismissCallback callback) {
        infoType = InfoType.GENERIC_API_ERROR;
        this.listener = callback;

        rootContainer.setOnClickListener(dismissClickListener);

        inflateContent();

        showIfTypeSet();
    }

    public void showMediaLibraryError(final ClickCallback callback) {
        infoType = InfoType.MEDIA_LIBRARY_LOAD_GENERIC_ERROR;

        View content = inflateContent();

        View button = content.findViewById(R.id.try_again);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick();
            }
        });

        showIfTypeSet();
    }

    /**
     * Both the callback and the root tap are cleared, so no earlier dismiss can fire over this
     * panel.
     */
    public void showEmptyLibrary() {
        infoType = InfoType.EMPTY_LIBRARY;
        this.listener = null;
        rootContainer.setOnClickListener(null);

        View content = inflateContent();

        ImageView image = (ImageView) content.findViewById(R.id.image);
        image.setImageResource(R.drawable.ilustracao_biblioteca_sem_musicas);

        showIfTypeSet();
    }

    /**
     * The image and the button share one listener. The activity is held weakly so that the
     * listener does not keep it alive; once it has been collected, taps do nothing.
     */
    public void showNoLibPermission(final Activity activity, final PermissionCallback callback) {
        infoType = InfoType.NO_LIB_PERMISSION;

        View content = inflateContent();

        final View image = content.findViewById(R.id.image);
        final View button = content.findViewById(R.id.button_allow);
        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = activityWeakReference.get();

                if (activity == null) {
                    return;
                }

                // When the helper reports that no rationale should be shown, the user goes
                // straight to the app's settings screen. Only when it reports true is the callback
                // asked to request WRITE_EXTERNAL_STORAGE, and if no callback was given, the
                // settings screen is used instead.
                if (!PermissionHelper.shouldShowRationale(activity, permission.WRITE_EXTERNAL_STORAGE)) {
                    startAppSettings(activity);
                    return;
                }

                if (callback != null) {
                    callback.requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    startAppSettings(activity);
                }
            }
        };

        image.setOnClickListener(listener);
        button.setOnClickListener(listener);

        showIfTypeSet();
    }

    public final void startAppSettings(Activity activity) {
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI built from this app's package name points the settings action at this
        // app's details screen.
        i.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(i);
    }

    /**
     * Every show method sets infoType before calling this, so the guard only keeps the view hidden
     * if no panel was ever chosen.
     */
    public final void showIfTypeSet() {
        if (infoType == null) {
            return;
        }
        setVisibility(VISIBLE);
    }

    /**
     * The type and the stored callback are kept, so the connection listener can still fire dismiss
     * while the view is hidden.
     */
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ConnectionMonitor.addListener(connectionListener);
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering first stops the static monitor from calling into a detached view. Clearing
        // the callback and the root tap keeps a view that is attached again from firing an old
        // dismiss.
        ConnectionMonitor.removeListener(connectionListener);

        listener = null;
        rootContainer.setOnClickListener(null);

        super.onDetachedFromWindow();
    }

    /**
     * Each constant carries the layout resource that inflateContent places in the content
     * container.
     */
    public enum InfoType {
        NO_LIB_PERMISSION           (R.layout.info_view_no_lib_permission),
        NO_INTERNET                 (R.layout.info_view_no_internet),
        NO_INTERNET_LYRICS_SEARCH   (R.layout.info_view_no_internet_lyrics_search),
        GENERIC_API_ERROR           (R.layout.info_view_generic_api_error),
        SERVER_ERROR                (R.layout.info_view_server_error),
        NO_MUSIC_OR_INTERNET        (R.layout.info_view_no_music_or_internet),
        EMPTY_LIBRARY               (R.layout.info_view_empty_library),
        ARTIST_WITHOUT_LYRICS       (R.layout.info_view_artist_no_lyrics),
        ALBUM_WITHOUT_LYRICS        (R.layout.info_view_album_no_lyrics),
        MEDIA_LIBRARY_LOAD_GENERIC_ERROR(R.layout.info_view_media_library_load_generic_error);

        public final int layout;

        InfoType(int layout) {
            this.layout = layout;
        }
    }

    public void showServerError(DismissCallback callback) {
        infoType = InfoType.SERVER_ERROR;
        this.listener = callback;

        rootContainer.setOnClickListener(dismissClickListener);

        inflateContent();

        showIfTypeSet();
    }

    public interface DismissCallback {
        void dismiss();
    }

    public interface ClickCallback {
        void onClick();
    }

    /**
     * Dismiss runs only when the connection becomes available, and at most once per stored
     * callback, because listener is nulled right after. The lock is this anonymous listener
     * object, not the InfoView.
     */
    public final ConnectionMonitor.ConnectionListener connectionListener = new ConnectionMonitor.ConnectionListener() {
        @Override
        public void onConnectionChanged(boolean isConnected) {
            if (InfoView.this.getContext() == null) {
                return;
            }
            synchronized (this) {
                if (listener != null && isConnected) {
                    listener.dismiss();
                    listener = null;
                }
            }
        }
    };
}
