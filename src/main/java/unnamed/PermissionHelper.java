/*
 * Static helpers for runtime permissions, notification-listener access, overlay drawing and the
 * write-settings screen. Requests flow through registerMissingPermissions, which records each
 * missing permission as pending, registers the caller's listener and announces the request. The
 * host must forward the system result to onRequestPermissionsResult, which clears the answered
 * entries and notifies listeners. Two static lists, listeners and pendingPermissions, hold the
 * shared state, each guarded by synchronizing on itself. Listener callbacks run on the main looper
 * over snapshot copies, and listeners whose isFulfilled returns true are dropped, as are inactive
 * ones during the cleanup after each result.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.fennenex.player.letras.Services.LetrasNotificationListener;
import com.fennenex.player.letras.backend.DeviceInformation;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr;
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionHelper {

    /**
     * Evaluated once at class load: API 33 and above use READ_MEDIA_AUDIO, older versions
     * WRITE_EXTERNAL_STORAGE.
     */
    public static String mediaPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Cached result of checkOverlayPermission; once true, canDrawOverlay returns true without
     * asking the system until a later probe fails.
     */
    public static boolean overlayAllowed = false;

    /**
     * Registered listeners; guarded by its own monitor, and iterated only through copies or an
     * iterator under that lock.
     */
    public static final List<PermissionListener> listeners = new ArrayList<>();
    /**
     * Permissions requested but not yet answered; a permission already here is not counted as
     * newly missing, and the list is cleared on an empty result or when the last listener is
     * removed.
     */
    public static final List<String> pendingPermissions = new ArrayList<>();
    /**
     * Every listener callback is posted here, so listeners always run on the main thread in
     * posting order.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Used for every runtime request and also passed to onPermissionsRequested, so listeners can
     * match the result's code.
     */
    private static final int LISTENER_REQUEST_CODE = 190;
    private static final int MANAGE_WRITE_SETTINGS_REQUEST_CODE = 239;
    private static final int MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 172;

    /**
     * Verifies if the given permissions are already granted.
     *
     * @return true if all given permissions are granted or none are given, false otherwise.
     */
    public static boolean hasPermissions(
            Context context,
            String[] permissions
    ) {
        if (permissions == null || permissions.length == 0) {
            return true;
        }

        // Stops at the first denial; uses checkCallingOrSelfPermission, unlike
        // isPermissionGranted, which uses checkSelfPermission.
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if the user granted us access to the notifications (or media sessions).
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        // Low-RAM devices report false even when access was granted; otherwise listener access or
        // media-session access each suffice.
        if (new DeviceInformation().isLowRamDevice(context)) {
            return false;
        }
        if (isListenerAccessGranted(context)) {
            return true;
        }
        return isMediaSessionAccessible(context);
    }

    /**
     * Checks if [getActiveSessions] respond without exceptions.
     */
    public static boolean isMediaSessionAccessible(Context context) {
        // The sessions returned are discarded; only reaching the call without a SecurityException
        // matters, and other exceptions propagate.
        try {
            MediaSessionManager manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
            ComponentName serviceOrReceiver = new ComponentName(context, LetrasNotificationListener.class);
            manager.getActiveSessions(serviceOrReceiver);
            return true;
        } catch (SecurityException exception) {
            return false;
        }
    }

    public static boolean isListenerAccessGranted(Context context) {
        // From API 27 the system answers for the exact component; older versions get a substring
        // test on the enabled-listener string, so any listener component of this package counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.isNotificationListenerAccessGranted(new ComponentName(context, LetrasNotificationListener.class));
        } else {
            String flat = NotificationListenerSettings.getEnabledListeners(context);
            return flat.contains(context.getPackageName());
        }
    }

    public static void launchNotificationListenerSettings(
            Context context,
            ActivityResultLauncher<Intent> launcher
    ) {
        // Only ActivityNotFoundException from the detail-screen launch is caught, which then falls
        // back to the general listener list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Launch the traditional Listener Access layout if API < 30.
            launchFallbackListenerSettings(launcher);
        } else {
            // Launch Listener specific layout if API >= 30.
            try {
                tryLaunchListenerSettings(context, launcher);
            } catch (ActivityNotFoundException e) {
                // Fallback.
                launchFallbackListenerSettings(launcher);
            }
        }
    }

    public static void tryLaunchListenerSettings(
            Context context,
            ActivityResultLauncher<Intent> launcher
    ) {
        Intent intent = buildListenerSettingsIntent(context);
        launcher.launch(intent);
    }

    public static void launchFallbackListenerSettings(
            ActivityResultLauncher<Intent> launcher
    ) {
        Intent intent = buildNotificationListenerIntent();
        launcher.launch(intent);
    }

    public static Intent buildListenerSettingsIntent(Context context) {
        // The extra carries the flattened component name, and NO_HISTORY keeps the settings screen
        // out of the back stack once left.
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS);
        intent.putExtra(
                Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME,
                new ComponentName(context.getPackageName(), LetrasNotificationListener.class.getName()).flattenToString()
        );
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    public static Intent buildNotificationListenerIntent() {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    public static void launchAppNotificationSettings(
            Context context,
            ActivityResultLauncher<Intent> launcher
    ) {
        // Below API 33 nothing is launched, so the launcher's result callback never fires.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        launcher.launch(intent);
    }

    public static void requestPostNotifications(ActivityResultLauncher<String> launcher) {
        // Below API 33 nothing is requested, so callers get no result callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canDrawOverlay(Context context) {
        try {
            // The cached flag is checked first; only when Settings.canDrawOverlays throws is the
            // failure logged and the view-adding probe tried, while a plain false result skips the
            // probe.
            if (overlayAllowed)return true;
            if (Settings.canDrawOverlays(context.getApplicationContext()))return true;
        } catch (Exception e) {
            CrashlyticsHelper.INSTANCE.logException(e);
            if (overlayAllowed)return true;
            if (checkOverlayPermission(context))return true;
        }
        return false;
    }

    public static Boolean isOverlayPreferenceEnabled(Context context) {
        // Returns the enabled flag of NotificationListenerSettings for this context, boxed.
        return NotificationListenerSettings.from(context).isEnabled();
    }

    public static boolean requestPermissions(
            Activity activity,
            String[] permissions,
            PermissionListener permissionListener
    ) {
        if (activity.isFinishing()) {
            return false;
        }
        // The full array, granted entries included, goes to the system, but only when at least one
        // permission was newly recorded as pending; if every missing one is already pending it
        // returns false, though the listener is still registered.
        if (registerMissingPermissions(activity, permissions, permissionListener) > 0) {
            activity.requestPermissions(permissions, LISTENER_REQUEST_CODE);
            return true;
        }
        return false;
    }

    public static boolean requestPermissionsFromFragment(
            Fragment fragment,
            String[] permissions,
            PermissionListener permissionListener
    ) {
        // A detached fragment or finishing activity yields false with no registration; the request
        // goes through the fragment, so the result reaches the fragment's callback.
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (registerMissingPermissions(activity, permissions, permissionListener) > 0) {
                fragment.requestPermissions(permissions, LISTENER_REQUEST_CODE);
                return true;
            }
        }
        return false;
    }

    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        synchronized (listeners) {
            // Every listener gets the raw result whatever its request code, posted before any
            // pending state changes.
            ArrayList<PermissionListener> listenersCopy = new ArrayList<>(listeners);
            mainHandler.post(() -> dispatchRequestResult(listenersCopy, requestCode, permissions, grantResults));
        }
        // An empty result means the request was interrupted, so pending entries are cleared.
        if (permissions.length == 0) {
            synchronized (pendingPermissions) {
                pendingPermissions.clear();
            }
            return false;
        }
        // grantResults must be parallel to permissions; for example, [A, B] with [granted, denied]
        // yields granted [A], removes both from pending and returns false.
        final List<String> granted = new ArrayList<>();
        boolean grantedAll = true;
        synchronized (pendingPermissions) {
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    grantedAll = false;
                }
                pendingPermissions.remove(permission);
            }
        }
        onPermissionsGranted(granted);
        scheduleCleanup();
        return grantedAll;
    }

    /**
     * Listeners judge the granted list through isFulfilled on the main thread; public so grants
     * learned elsewhere also clear pending entries.
     */
    public static void onPermissionsGranted(List<String> granted) {
        if (granted == null || granted.isEmpty()) {
            return;
        }
        synchronized (listeners) {
            ArrayList<PermissionListener> listenersCopy = new ArrayList<>(listeners);
            mainHandler.post(() -> dispatchGranted(listenersCopy, granted));
        }
        synchronized (pendingPermissions) {
            pendingPermissions.removeAll(granted);
        }
    }

    /**
     * Posted after the grant dispatch on the same handler, so inactive listeners are pruned only
     * once fulfilled ones have been checked.
     */
    public static void scheduleCleanup() {
        mainHandler.post(PermissionHelper::removeInactiveListeners);
    }

    public static boolean canWriteSettings(Context context) {
        return Settings.System.canWrite(context);
    }

    public static void requestWriteSettings(Activity activity) {
        // The package URI opens this app's own entry; the outcome arrives in the activity's
        // onActivityResult with request code 239.
        final Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, MANAGE_WRITE_SETTINGS_REQUEST_CODE);
    }

    public static void trackAndLaunchNotificationAccess(Context context, ActivityResultLauncher<Intent> launcher) {
        // The analytics event is sent before launching, so it is recorded even when the launch
        // fails.
        AnalyticsMgr.sendEvent(new NotificationListenerEvents.Event());
        launchNotificationListenerSettings(context, launcher);
    }

    public static void requestOverlayPermission(Activity activity) {
        // The outcome arrives in the activity's onActivityResult with request code 172.
        final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
    }

    // Tries to add and remove an overlay view to find out whether overlays are allowed.
    public static boolean checkOverlayPermission(Context context) {
        try {
            final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final View dummyView = new View(context);
            // A zero-size view with these flags takes no focus or touches while briefly attached;
            // any exception during add or remove caches false.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    0, 0, getOverlayType(), getOverlayFlags(), PixelFormat.TRANSLUCENT);
            windowManager.addView(dummyView, params);
            windowManager.removeView(dummyView);
            overlayAllowed = true;
        } catch (Exception e) {
            e.printStackTrace();
            overlayAllowed = false;
        }
        return overlayAllowed;
    }

    public static int getOverlayType() {
        return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    }

    public static int getOverlayFlags() {
        // Not focusable and not touchable, so the probe view cannot intercept input meant for
        // other windows.
        return WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
    }

    public static int registerMissingPermissions(
            Context context,
            String[] permissions,
            PermissionListener permissionListener
    ) {
        // An empty array returns 0 before any listener is registered or any request is announced.
        if (permissions.length == 0) {
            return 0;
        }
        boolean isMissingAny = false;
        final ArrayList<String> missingPermissions = new ArrayList<>();
        synchronized (pendingPermissions) {
            for (String permission : permissions) {
                boolean isGranted = isPermissionGranted(context, permission);
                if (!isGranted) {
                    isMissingAny = true;
                    if (!pendingPermissions.contains(permission)) {
                        pendingPermissions.add(permission);
                        missingPermissions.add(permission);
                    }
                }
            }
        }
        synchronized (listeners) {
            // The listener is added when anything is missing, even if all missing ones were
            // already pending, and at most once.
            if (permissionListener != null && isMissingAny && !listeners.contains(permissionListener)) {
                listeners.add(permissionListener);
            }
        }
        synchronized (listeners) {
            // Every listener is told of the request with the full array, even when the method
            // returns 0; for example, [A, B] with A granted and B already pending announces both
            // but returns 0.
            ArrayList<PermissionListener> listenersCopy = new ArrayList<>(listeners);
            mainHandler.post(() -> dispatchPermissionRequest(listenersCopy, permissions));
        }
        return missingPermissions.size();
    }

    public static void dispatchGranted(
            ArrayList<PermissionListener> listenersCopy,
            List<String> grantedPermissions
    ) {
        synchronized (listeners) {
            // Iterates the snapshot so removeListener can change the live list without breaking
            // the loop; the monitor is reentrant, so the nested lock in removeListener does not
            // block.
            for (PermissionListener listener : listenersCopy) {
                if (listener.isFulfilled(grantedPermissions)) {
                    removeListener(listener);
                }
            }
        }
    }

    public static void dispatchRequestResult(
            ArrayList<PermissionListener> listenersCopy,
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        synchronized (listeners) {
            // Callbacks run while holding the listeners lock, so a listener calling addListener or
            // removeListener re-enters the same monitor.
            for (PermissionListener listener : listenersCopy) {
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public static void dispatchPermissionRequest(
            ArrayList<PermissionListener> listenersCopy,
            String[] permissions
    ) {
        synchronized (listeners) {
            for (PermissionListener listener : listenersCopy) {
                listener.onPermissionsRequested(LISTENER_REQUEST_CODE, permissions);
            }
        }
    }

    public static void addListener(PermissionListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeListener(PermissionListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
            // Nested lock order is listeners then pendingPermissions; emptying the listener list
            // clears pending so later requests are not treated as already pending.
            if (listeners.isEmpty()) {
                synchronized (pendingPermissions) {
                    pendingPermissions.clear();
                }
            }
        }
    }

    public static void removeInactiveListeners() {
        synchronized (listeners) {
            // Removes through the iterator to avoid concurrent-modification failures; unlike
            // removeListener, this never clears pending permissions.
            final Iterator<PermissionListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().isActive()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Empty defaults for the two notification callbacks; subclasses still supply isFulfilled and
     * isActive.
     */
    public static abstract class PermissionListenerAdapter implements PermissionListener {
        @Override public void onPermissionsRequested(int requestCode, String[] permissions) {}
        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    }

    public interface PermissionListener {
        /**
         * Returning true removes the listener after a grant dispatch, and isActive returning false
         * prunes it during cleanup.
         */
        boolean isFulfilled(List<String> permissions);
        boolean isActive();
        void onPermissionsRequested(int requestCode, String[] permissions);
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

}
