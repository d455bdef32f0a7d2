/*
 * Plain holder of the settings for a notification reply input (key, label, choices, free-form
 * flag, extras, allowed MIME types) that is converted into a platform RemoteInput. The nested
 * static classes wrap RemoteInput calls and are grouped by the API level at which each call
 * exists. Conversion builds a new RemoteInput on every call, and the Q-only setting is applied
 * only on devices at API 29 or later.
 */
package unnamed;

import android.app.RemoteInput;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class NotificationInput {

    public String key;
    public CharSequence label;
    public CharSequence[] choices;
    public boolean allowFreeFormInput;
    public int editChoicesBeforeSending;
    public Bundle extras;
    public Set<String> allowedDataTypes;

    public static RemoteInput toRemoteInput(NotificationInput input) {
        return NotificationInput.Api20Impl.buildRemoteInput(input);
    }

    /**
     * A null array yields null. Otherwise each element is converted in order into a same-length
     * array, and a null element throws NullPointerException inside buildRemoteInput.
     */
    public static RemoteInput[] toRemoteInputs(NotificationInput[] notificationInputs) {
        if (notificationInputs == null) {
            return null;
        }

        RemoteInput[] remoteInputs = new RemoteInput[notificationInputs.length];
        for (int i = 0; i < notificationInputs.length; i++) {
            remoteInputs[i] = toRemoteInput(notificationInputs[i]);
        }

        return remoteInputs;
    }

    public String getResultKey() {
        return key;
    }

    public CharSequence getLabel() {
        return label;
    }

    public CharSequence[] getChoices() {
        return choices;
    }

    public boolean getAllowFreeFormInput() {
        return allowFreeFormInput;
    }

    public int getEditChoicesBeforeSending() {
        return editChoicesBeforeSending;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Set<String> getAllowedDataTypes() {
        return allowedDataTypes;
    }

    public boolean isDataOnly() {
        return !getAllowFreeFormInput()
                && (getChoices() == null || getChoices().length == 0)
                && getAllowedDataTypes() != null && !getAllowedDataTypes().isEmpty();
    }

    public static class Api20Impl {
        public static RemoteInput buildRemoteInput(NotificationInput input) {
            // The builder takes the key, label, choices, free-form flag and extras directly from
            // the holder's getters.
            RemoteInput.Builder builder = new RemoteInput.Builder(input.getResultKey())
                    .setLabel(input.getLabel())
                    .setChoices(input.getChoices())
                    .setAllowFreeFormInput(input.getAllowFreeFormInput())
                    .addExtras(input.getExtras());
            // Each allowed MIME type is enabled on the builder; a null set adds none.
            Set<String> allowedDataTypes = input.getAllowedDataTypes();
            if (allowedDataTypes != null) {
                for (String allowedDataType : allowedDataTypes) {
                    NotificationInput.DataResultsImpl.setAllowDataType(builder, allowedDataType, true);
                }
            }
            // setEditChoicesBeforeSending exists only from API 29 (Q), so on older devices the
            // holder's value is dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NotificationInput.Api29Impl.setEditChoicesBeforeSending(builder,
                        input.getEditChoicesBeforeSending());
            }
            return builder.build();
        }

        public static Bundle getResultsFromIntent(Intent intent) {
            return RemoteInput.getResultsFromIntent(intent);
        }

        /**
         * remoteInputs must be a RemoteInput array; any other type throws ClassCastException.
         */
        public static void addResultsToIntent(Object remoteInputs, Intent intent, Bundle results) {
            RemoteInput.addResultsToIntent((RemoteInput[]) remoteInputs, intent, results);
        }
    }

    public static class Api29Impl {
        public static RemoteInput.Builder setEditChoicesBeforeSending(
                RemoteInput.Builder builder,
                int editChoicesBeforeSending) {
            return builder.setEditChoicesBeforeSending(editChoicesBeforeSending);
        }

        /**
         * The argument must be a platform RemoteInput, or the cast throws.
         */
        public static int getEditChoicesBeforeSending(Object remoteInput) {
            return ((RemoteInput) remoteInput).getEditChoicesBeforeSending();
        }
    }

    public static class DataResultsImpl {
        public static Map<String, Uri> getDataResultsFromIntent(Intent intent,
                                                                String resultKey) {
            return RemoteInput.getDataResultsFromIntent(intent, resultKey);
        }

        public static RemoteInput.Builder setAllowDataType(RemoteInput.Builder builder,
                                                           String mimeType,
                                                           boolean doAllow) {
            return builder.setAllowDataType(mimeType, doAllow);
        }


        /**
         * Casts to a platform RemoteInput and returns the MIME types it accepts.
         */
        public static Set<String> getAllowedDataTypesCompat(Object remoteInput) {
            return ((RemoteInput) remoteInput).getAllowedDataTypes();
        }

        /**
         * Converts the holder to a new RemoteInput before attaching the data results to the
         * intent.
         */
        public static void addDataResultsToIntent(NotificationInput remoteInput,
                                                  Intent intent,
                                                  Map<String, Uri> results) {
            RemoteInput.addDataResultToIntent(
                    NotificationInput.toRemoteInput(remoteInput), intent, results);
        }
    }
}
