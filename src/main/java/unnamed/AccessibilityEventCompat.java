/*
 * Passes reads and writes of an event's content-change types straight through to
 * AccessibilityEvent. The outer static methods hand each call to the nested ContentChangeTypesApi,
 * which makes the platform call.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventCompat {

    public static class ContentChangeTypesApi {
        public static int getContentChangeTypes(AccessibilityEvent event) {
            return event.getContentChangeTypes();
        }

        public static void setContentChangeTypes(AccessibilityEvent event,
                int contentChangeTypes) {
            event.setContentChangeTypes(contentChangeTypes);
        }
    }

    /**
     * Returns the bit mask the event carries, unchanged.
     */
    public static int getContentChangeTypes(AccessibilityEvent event) {
        return ContentChangeTypesApi.getContentChangeTypes(event);
    }

    /**
     * The value is stored on the event as given, with no check or merging with earlier types.
     */
    public static void setContentChangeTypes(AccessibilityEvent event,
            int contentChangeTypes) {
        ContentChangeTypesApi.setContentChangeTypes(event, contentChangeTypes);
    }
}
