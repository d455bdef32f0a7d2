/*
 * Base for library pages that checks the media permission, loads the media library through
 * MediaServiceManager and then lets the subclass fill its views. refreshContent is the entry
 * point, called when the view is created, on resume, when the media service becomes available and
 * after a permission grant; it either shows the permission prompt or calls loadLibrary. Every page
 * change goes through changePageState, which first hides the shared info and loading views and
 * updates the load traces, then runs the handler for the new state, and only then records the new
 * pageState. The load and permission listeners are kept in fields so the same instances can be
 * removed in cancelLoading and onDestroyView.
 */
package com.fennenex.player.letras.library.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talmeto.letrasdesignsystem.customviews.InfoView;
import com.talmeto.letrasdesignsystem.customviews.LoadingView;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.Services.media.MediaServiceManager;
import com.fennenex.player.letras.backend.models.MediaLibrary;
import com.fennenex.player.letras.enums.StopwatchTrace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.RingtoneSetter;
import unnamed.BasePlayerFragment;
import unnamed.DataDisplayListener;
import unnamed.LibraryPageHost;
import unnamed.PermissionHelper;
import unnamed.PermissionResultCallback;
import unnamed.StopwatchProvider;
import unnamed.TraceReport;

public abstract class LibraryContentFragment extends BasePlayerFragment {

    /**
     * States a page moves through; pageState holds the current one and is replaced only by
     * changePageState.
     */
    public enum PageState {
        IDLE, // Initial state
        REQUESTING_PERMISSION, // Waiting for the media permission to be granted
        LOADING, // The library is being loaded
        DISPLAYING_DATA, // Either content or empty state (depending on the library size)
        MEDIA_LIBRARY_LOAD_GENERIC_ERROR // Unspecified error while loading the library
    }

    /**
     * Holds the single media permission the pages need; hasPermissions and the permission listener
     * check against this array.
     */
    public static final String[] permissions = new ArrayList<String>() {{
        add(PermissionHelper.mediaPermission);
    }}.toArray(new String[0]);

    public static String[] getPermissions() { return permissions; }

    @Nullable
    public LoadingView loadingView;
    @Nullable
    public InfoView infoView;

    /**
     * Stores getLibrarySize() from the last successful load; Long.MIN_VALUE makes isDataStale true
     * for any larger size until the first load succeeds.
     */
    public long lastLoadTime = Long.MIN_VALUE;
    /**
     * Used by loadLibrary to defer the success callback onto the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public PageState pageState = PageState.IDLE;
    @Nullable
    public DataDisplayListener dataDisplayListener = null;
    /**
     * Applies a pending ringtone when a result with request code 239 arrives in onActivityResult.
     */
    @NonNull
    public RingtoneSetter activityResultHandler = new RingtoneSetter();

    /* Library trace logging */

    public final void startLibraryTraces() {
        // Returns early while either trace is already running, so entering LOADING again does not
        // restart the LOAD_LIBRARY timing.
        if (StopwatchProvider.INSTANCE.getStopwatch().isRunning(StopwatchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH, StopwatchTrace.LOAD_LIBRARY)) return;
        StopwatchProvider.INSTANCE.getStopwatch().startTraces(StopwatchTrace.LOAD_LIBRARY);
    }

    private void logLaunchTraces() {
        // Drops both traces without stopping or sending them; used when the page leaves loading
        // without displaying data.
        StopwatchProvider.INSTANCE.getStopwatch().removeTraces(StopwatchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH, StopwatchTrace.LOAD_LIBRARY);
    }

    private void reportDisplayTraces() {

        // Stops both traces and collects their measurements before the traces are removed below.
        Collection<TraceReport.Measurement> sentTraces = StopwatchProvider.INSTANCE.getStopwatch().stopTraces(
                StopwatchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH,
                StopwatchTrace.LOAD_LIBRARY
        ).values();

        StopwatchProvider.INSTANCE.getStopwatch().removeTraces(
                StopwatchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH,
                StopwatchTrace.LOAD_LIBRARY
        );

        Context context = getContext();
        // With no context the measurements are discarded; null entries in the stopped set are
        // skipped.
        if (context != null) {
            for (TraceReport.Measurement sentTrace : sentTraces) {
                if (sentTrace == null) continue;
                TraceReport.sender.send(context, sentTrace);
            }
        }
    }

    /* Lifecycle */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 239 is handled here; LibraryAlbumsFragment passes the codes it does
        // not handle to this method.
        if (requestCode == 239) {
            activityResultHandler.applyPendingRingtone(requireActivity());
        }
    }

    /** The page is on screen (attached, with its view) and shows no load in progress. */
    public final boolean isReadyForContent() {
        return isFragmentActive() && pageState != PageState.LOADING;
    }

    @Override
    public void onMediaServiceAvailable() {
        super.onMediaServiceAvailable();
        // Refreshes only when isReadyForContent holds, so nothing is triggered from here while a
        // load is running.
        if (isReadyForContent()) refreshContent();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ids loading_view and info_view may be absent from a subclass layout, in which case
        // findViewById leaves the fields null.
        View view = inflater.inflate(getLayoutResId(), container, false);
        loadingView = view.findViewById(R.id.loading_view);
        infoView = view.findViewById(R.id.info_view);

        // Resets the state for a recreated view before setupViews runs, so the subclass starts
        // from IDLE with loadingView and infoView already looked up.
        pageState = PageState.IDLE;
        setupViews(view, inflater);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Fragment parentFrag = getParentFragment();
        // Registers with a parent that implements LibraryPageHost under this page's library type;
        // onDestroyView undoes this with the same type.
        if (parentFrag instanceof LibraryPageHost) {
            ((LibraryPageHost) parentFrag).registerPage(this, getLibraryType());
        }

        // Triggers the first permission check or load once the view exists.
        refreshContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When an earlier call left the page in LOADING, the guard in refreshContent keeps this
        // call from starting another load.
        refreshContent();
    }

    @Override
    public void onDestroyView() {
        // Removes the load listener and returns to IDLE if a load is still running, before the
        // views are released.
        cancelLoading();

        // Stops permission callbacks from refreshing a page that no longer has a view.
        PermissionHelper.removeListener(permissionListener);

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LibraryPageHost) {
            ((LibraryPageHost) parentFragment).unregisterPage(this, getLibraryType());
        }

        super.onDestroyView();
    }

    /* Content updates */

    public final void requestPermissions() {
        Activity activity = getActivity();
        // Nothing happens without a live activity; otherwise the permission listener is registered
        // and REQUESTING_PERMISSION shows the permission prompt.
        if (activity == null || activity.isFinishing()) return;

        PermissionHelper.addListener(permissionListener);
        changePageState(PageState.REQUESTING_PERMISSION);
    }

    private void loadLibrary() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Enters LOADING before the load starts, so refreshContent and onMediaServiceAvailable
            // do not start a second one.
            changePageState(PageState.LOADING);

            if (MediaServiceManager.isLibraryLoaded()) {
                // When the library is already loaded, success is posted rather than called, so
                // changePageState(LOADING) finishes and sets pageState first; if cancelLoading
                // moved the page out of LOADING meanwhile, the posted callback does nothing.
                mainHandler.post(() -> {
                    if (pageState == PageState.LOADING) mediaLibraryListener.onMediaLibraryLoadSucceeded();
                });
            } else {
                // Otherwise the service loads the library and reports to mediaLibraryListener.
                MediaServiceManager.loadService(activity, null, mediaLibraryListener);
            }
        }
    }

    public final void cancelLoading() {
        // Only a running load is cancelled; in any other state this does nothing.
        if (pageState != PageState.LOADING) return;

        MediaServiceManager.removeLoadListener(mediaLibraryListener);
        changePageState(PageState.IDLE);
    }

    public final MediaLibrary.LoadListener mediaLibraryListener = new MediaLibrary.LoadListener() {
        @Override
        public void onMediaLibraryLoadFailed(MediaLibrary.FailCode failCode) {
            // Each callback first detaches this listener from further load reports.
            MediaServiceManager.removeLoadListener(this);

            // A missing permission sends the page back to the permission prompt; any other failure
            // shows the error view, whose retry action calls refreshContent.
            if (failCode == MediaLibrary.FailCode.PERMISSIONS_NOT_GRANTED) {
                requestPermissions();
            } else {
                changePageState(PageState.MEDIA_LIBRARY_LOAD_GENERIC_ERROR);
            }
        }

        @Override
        public void onMediaLibraryLoadSucceeded() {
            MediaServiceManager.removeLoadListener(this);
            // Recording the library's update time here clears isDataStale() until the library is updated again.
            lastLoadTime = MediaServiceManager.getLibrarySize();
            // Moving from LOADING to DISPLAYING_DATA sends the launch traces and calls
            // populateContent.
            changePageState(PageState.DISPLAYING_DATA);
        }
    };

    public void refreshContent() {
        // Without the permission the page asks for it whatever its current state.
        if (!hasPermissions()) {
            requestPermissions();
        } else if (pageState != PageState.LOADING) { // Don't reload the library while it is already loading
            // Load again if the library has finished loading, if nothing is displayed yet,
            // or if the displayed data is stale.
            if (MediaServiceManager.isLoadingFinished()
                    || pageState != PageState.DISPLAYING_DATA
                    || isDataStale()) {
                // For example, a page in DISPLAYING_DATA whose lastLoadTime equals
                // getLibrarySize() reloads only if isLoadingFinished() is true, while a page in
                // IDLE or in the error state always reloads.
                loadLibrary();
            }
        }
    }

    public final boolean hasPermissions() {
        return PermissionHelper.hasPermissions(getContext(), permissions);
    }

    public final boolean isDataStale() {
        // Compares the stored load value with getLibrarySize(); a stored 120 against a current 125
        // reads as stale, while equal values do not.
        return lastLoadTime < MediaServiceManager.getLibrarySize();
    }

    /* Page state */

    public final void changePageState(@NonNull PageState newState) {
        // Runs while pageState still holds the old state, so onPageStateChanged receives the real
        // previous state.
        onPageStateChanged(newState, pageState);

        switch (newState) {
            case IDLE: onIdle(); break;
            case REQUESTING_PERMISSION: showPermissionInfo(); break;
            // Entering LOADING schedules the loading view to appear; onPageStateChanged hid it
            // just before.
            case LOADING: hideLoading(); break;
            case DISPLAYING_DATA: showContent(); break;
            case MEDIA_LIBRARY_LOAD_GENERIC_ERROR: showErrorState(); break;
            default: break;
        }

        // Assigned last, so the state handlers above still see the previous pageState.
        pageState = newState;
    }

    public final void onPageStateChanged(@NonNull PageState newState, @NonNull PageState previousState) {

        // Every transition first hides both shared views, so each state's handler starts from a
        // blank page.
        if (infoView != null) infoView.hide();
        if (loadingView != null) loadingView.hideAnimated();

        // Traces measuring how long the library takes to load and be displayed on app launch.
        if (newState == PageState.LOADING) {
            startLibraryTraces();
        } else if (previousState == PageState.LOADING && newState == PageState.DISPLAYING_DATA) {
            // Traces are reported only for a load that finishes into display; DISPLAYING_DATA
            // reached from any other state sends nothing.
            reportDisplayTraces();
        } else if (newState == PageState.REQUESTING_PERMISSION
                || newState == PageState.MEDIA_LIBRARY_LOAD_GENERIC_ERROR
                || newState == PageState.IDLE) {
            // This cancels the current traces.
            // This covers the cases where the user didn't grant permissions
            // or where the library wasn't loaded successfully.
            logLaunchTraces();
        }
    }

    public final void onIdle() {
    }

    public final void showErrorState() {
        // The retry action of the error view runs refreshContent again.
        infoView.showMediaLibraryLoadError(LibraryContentFragment.this::refreshContent, true);
    }

    private void hideLoading() {
        if (loadingView != null) loadingView.scheduleShow();
    }

    public final void showContent() {
        // The subclass fills its views from the loaded library here.
        populateContent();
    }

    /* Utils */

    public final void showPermissionInfo() {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;

        // The callback passes the permissions it is given to requestPermissionsFromActivity,
        // together with the activity captured here.
        PermissionResultCallback callback = when -> requestPermissionsFromActivity(activity, when);
        infoView.showNoLibPermission(activity, callback, true);
    }

    public static void requestPermissionsFromActivity(Activity activity, @NonNull String[] permissions) {
        // Passes null as the third argument; reacting to a grant is left to permissionListener.
        PermissionHelper.requestPermissions(activity, permissions, null);
    }

    /* Permissions */

    public final PermissionHelper.PermissionListener permissionListener = new PermissionHelper.PermissionListener() {
        @Override
        public boolean isActive() {
            Activity activity = getActivity();
            // Active only while the activity is usable and the permission is already granted.
            return activity != null
                    && !activity.isFinishing() && PermissionHelper.hasPermissions(activity, getPermissions());
        }

        @Override
        public void onPermissionsRequested(int requestCode, String[] permissions) {
            // No-op
        }

        @Override
        public boolean isFulfilled(List<String> effectivePermissions) {

            Activity activity = getActivity();
            // Without a usable activity, or when the page is being removed, only the grant is reported and
            // nothing reloads.
            if (activity == null || activity.isFinishing() || isRemoving()) return hasPermissions();

            // With a usable activity the page reloads before the grant is reported.
            refreshContent();

            return hasPermissions();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // No-op
        }
    };

    /* Implemented by each library page */

    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * Key under which the page registers with, and unregisters from, a LibraryPageHost parent.
     */
    public abstract LibraryType getLibraryType();

    /**
     * Called on entering DISPLAYING_DATA, after the library has loaded.
     */
    public abstract void populateContent();

    /**
     * Called from onCreateView after loadingView and infoView are looked up and the state is reset
     * to IDLE.
     */
    public abstract void setupViews(View view, LayoutInflater inflater);
}
