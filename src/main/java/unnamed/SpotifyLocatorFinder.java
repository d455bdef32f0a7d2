/*
 * Finds a locator implementation by class name at run time. The debug locator is tried first and
 * the release locator second. If neither class can be loaded and built, the lookup throws
 * LocatorNotFoundException. isAvailable turns that lookup into a boolean.
 */
package unnamed;

import android.content.Context;

import com.spotify.base.annotations.NotNull;
import com.spotify.base.annotations.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class SpotifyLocatorFinder {

    private static final String DEBUG_LOCATOR = "com.spotify.android.appremote.internal.DebugSpotifyLocator";
    private static final String RELEASE_LOCATOR = "com.spotify.android.appremote.internal.ReleaseSpotifyLocator";

    @Nullable
    public static SpotifyLocator getDebugLocator() {
        return loadLocator(DEBUG_LOCATOR);
    }

    @Nullable
    public static SpotifyLocator getReleaseLocator() {
        return loadLocator(RELEASE_LOCATOR);
    }

    @Nullable
    public static SpotifyLocator loadLocator(String className) {
        try {
            Class<?> locatorClass = Class.forName(className);
            // The type check comes before construction, so an unrelated class is never
            // instantiated.
            if (SpotifyLocator.class.isAssignableFrom(locatorClass)) {
                Constructor<?> constructor = locatorClass.getConstructor();
                Object instance = constructor.newInstance();
                return (SpotifyLocator) instance;
            }
        } catch (ClassNotFoundException |
                NoSuchMethodException |
                IllegalAccessException |
                InstantiationException |
                InvocationTargetException e) {
            // a locator that cannot be loaded is treated as absent
        }
        return null;
    }


    public
    @Nullable
    String getLocatorValue(@NotNull Context context) throws LocatorNotFoundException {
        SpotifyLocator debugLocator = getDebugLocator();
        // When the debug class loads, its result is returned even if it is null, and the release
        // locator is not tried.
        if (debugLocator != null) return debugLocator.locate(context);
        SpotifyLocator releaseLocator = getReleaseLocator();
        if (releaseLocator != null) {
            return releaseLocator.locate(context);
        } else {
            // Reached only when neither locator class could be loaded and built.
            throw new LocatorNotFoundException();
        }
    }

    public boolean isAvailable(@NotNull Context context) {
        boolean result;
        try {
            // A null locator value counts as unavailable, and so does a missing locator. Unchecked
            // exceptions thrown by locate still propagate.
            result = getLocatorValue(context) != null;
        } catch (LocatorNotFoundException exception) {
            result = false;
        }
        return result;
    }
}
