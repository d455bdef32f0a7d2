/*
 * Forwards a spatialization behavior value to an AudioAttributes builder, changing that builder in
 * place.
 */
package unnamed;

import android.media.AudioAttributes;

public final class AudioAttributesHelper {

    public static void setSpatialization(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
