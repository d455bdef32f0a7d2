/*
 * Holds the eight collaborators needed for in-app message display callbacks. For each message it
 * builds an InAppDisplayCallbacks from all of them plus the message and its triggering event. The
 * factory keeps no per-message state, so one instance can serve any number of messages.
 */
package unnamed;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

public class DisplayCallbacksFactory {

    public final AppEvents a;
    public final ImpressionTracker b;
    public final MessageStore c;
    public final com.google.firebase.inappmessaging.internal.a d;
    public final ImageLoader e;
    public final ClickHandler f;
    public final DismissHandler g;
    public final ResourceProvider h;

    public DisplayCallbacksFactory(
            AppEvents appEvents,
            ImpressionTracker impressionTracker,
            MessageStore messageStore,
            com.google.firebase.inappmessaging.internal.a analyticsSender,
            ImageLoader imageLoader,
            ClickHandler clickHandler,
            DismissHandler dismissHandler,
            ResourceProvider resourceProvider) {
        this.a = appEvents;
        this.b = impressionTracker;
        this.c = messageStore;
        this.d = analyticsSender;
        this.e = imageLoader;
        this.f = clickHandler;
        this.g = dismissHandler;
        this.h = resourceProvider;
    }

    public FirebaseInAppMessagingDisplayCallbacks createDisplayCallbacks(
            InAppMessage inAppMessage, String triggeredEvent) {
        // The argument order must match the InAppDisplayCallbacks constructor: the eight held
        // collaborators in field order, then the message and the triggering event name.
        return new InAppDisplayCallbacks(
                a,
                b,
                c,
                d,
                e,
                f,
                g,
                h,
                inAppMessage,
                triggeredEvent);
    }
}
