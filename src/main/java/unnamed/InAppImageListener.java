/*
 * Handles the outcome of an image load by logging through sh5 and, on failure, reporting an in-app
 * messaging error reason to displayCallbacks. Both methods return false.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

public class InAppImageListener implements pc8<Object> {
    public FirebaseInAppMessagingDisplayCallbacks displayCallbacks;
    public ra4 imageLoader;

    @Override
    public boolean a(rp3 e, Object model, p4a<Object> target, boolean isFirstResource) {
        sh5.a("Image Downloading  Error : " + e.getMessage() + ":" + e.getCause());
        // Errors are reported only when both imageLoader and displayCallbacks have been set;
        // otherwise the failure is only logged.
        if (imageLoader != null && displayCallbacks != null) {
            // A message containing Failed to decode maps to IMAGE_UNSUPPORTED_FORMAT, and any
            // other message maps to UNSPECIFIED_RENDER_ERROR.
            if (e.getLocalizedMessage().contains("Failed to decode")) {
                displayCallbacks.b(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason.IMAGE_UNSUPPORTED_FORMAT);
            } else {
                displayCallbacks.b(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason.UNSPECIFIED_RENDER_ERROR);
            }
        }
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, p4a<Object> target, DataSource dataSource, boolean isFirstResource) {
        sh5.a("Image Downloading  Success : " + resource);
        return false;
    }
}
