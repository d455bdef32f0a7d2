/*
 * Launches an app-open ad overlay from values fixed at construction. launch takes the holder from
 * an already completed future, marks the web view host active and builds display parameters. It
 * then notifies the optional notifier, settles the orientation and hands everything to
 * OverlayStarter.start in one AdOverlayInfoParcel.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.internal.ads.zzcbt;

public final class AppOpenOverlayLauncher implements AdOverlayLauncher {
    public final zzcbt adResponse;
    public final ListenableFuture adFormatBundle;
    public final AdRequestConfig adRequest;
    public final WebViewHost adWindow;
    public final AdRequestInfo adMetadata;
    public final boolean shouldShowOverlay;
    public final OverlaySettings adSettings;
    public final WebViewCallback adActivityHelper;

    public AppOpenOverlayLauncher(zzcbt versionInfo, ListenableFuture overlayFuture, AdRequestConfig requestConfig, WebViewHost webViewHost, AdRequestInfo requestInfo, boolean showOverlay, OverlaySettings settings, WebViewCallback callback) {
        this.adResponse = versionInfo;
        this.adFormatBundle = overlayFuture;
        this.adRequest = requestConfig;
        this.adWindow = webViewHost;
        this.adMetadata = requestInfo;
        this.shouldShowOverlay = showOverlay;
        this.adSettings = settings;
        this.adActivityHelper = callback;
    }

    @Override
    public final void launch(boolean option, Context context, AdEventNotifier notifier) {
        // Expects the future to be complete and to hold an AdOverlayHolder; the cast fails for any
        // other result.
        AdOverlayHolder overlayHolder = (AdOverlayHolder) Futures.getCompleted(this.adFormatBundle);
        OverlayListener overlayListener;
        this.adWindow.setActive(true);
        // When shouldShowOverlay is false, the settings are never read and the fixed values true,
        // false and 0.0f are used instead.
        boolean resolvedFlag = this.shouldShowOverlay ? this.adSettings.resolveFlag(true) : true;
        boolean flagSet = this.shouldShowOverlay ? this.adSettings.isFlagSet() : false;
        float factor = this.shouldShowOverlay ? this.adSettings.getFactor() : 0.0f;
        boolean requestOption = this.adRequest.optionFlag;
        zzj parameters = new zzj(resolvedFlag, true, flagSet, factor, -1, option, requestOption, false);
        // The notifier is optional here, but it is still passed into the parcel below, whether
        // null or not.
        if (notifier != null) {
            notifier.notifyOverlayOpening();
        }
        SdkEnvironment.ensureInitialized();
        overlayListener = overlayHolder.getOverlayListener();
        WebViewHost webViewHost = this.adWindow;
        int orientation = this.adRequest.orientation;
        // -1 means the orientation has to come from the targeting settings
        if (orientation == -1) {
            zzw orientationTarget = this.adMetadata.orientationTarget;
            if (orientationTarget == null) {
                AdLog.error("Error setting app open orientation; no targeting orientation available.");
            } else {
                int targetOrientation = orientationTarget.zza;
                // A targeting value of 1 selects orientation 7 and a value of 2 selects 6. Any
                // other value, like a missing target, logs an error and leaves orientation at -1,
                // since adRequest.orientation is -1 on this path.
                if (targetOrientation == 1) {
                    orientation = 7;
                } else if (targetOrientation != 2) {
                    AdLog.error("Error setting app open orientation; no targeting orientation available.");
                    orientation = this.adRequest.orientation;
                } else {
                    orientation = 6;
                }
            }
        }
        zzcbt versionInfo = this.adResponse;
        AdRequestConfig requestConfig = this.adRequest;
        String overlayData = requestConfig.overlayData;
        AdIdentifiers identifiers = requestConfig.identifiers;
        String secondary = identifiers.secondary;
        String primary = identifiers.primary;
        AdRequestInfo requestInfo = this.adMetadata;
        // The callback is attached only when the request's includeCallback is set; otherwise the
        // parcel gets null.
        OverlayStarter.start(context, new AdOverlayInfoParcel(null, overlayListener, null, webViewHost, orientation, versionInfo, overlayData, parameters, secondary, primary, requestInfo.tag, notifier, requestConfig.includeCallback ? this.adActivityHelper : null), true);
    }
}
