/*
 * Builds an intent from the launch target that LaunchTargets resolves for the given context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class IntentFactory implements Provider3 {

    public static Intent get(Context argument) {
        return IntentBuilder.build(LaunchTargets.INSTANCE.resolve(argument));
    }
}
