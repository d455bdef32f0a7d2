/*
 * Decides whether a named flag is on. In debug builds every flag is on, and in release builds the
 * name is looked up in FlagStore.enabledFlags.
 */
package unnamed;

import com.google.common.collect.d;

public final class FlagResolver {
    public final boolean releaseBuild;

    public FlagResolver(BuildInfo buildInfo) {
        Preconditions.checkNotNull(buildInfo, "BuildInfo must be non-null");
        // The build type is read once, at construction.
        this.releaseBuild = !buildInfo.isDebugBuild();
    }


    public final boolean isEnabled(String flagName) {
        Preconditions.checkNotNull(flagName, "flagName must not be null");
        if (!this.releaseBuild) {
            return true;
        }
        // Release builds reach this lookup only after the null check on flagName.
        return ((d<String, String>) FlagStore.enabledFlags.get()).b(flagName);
    }
}
