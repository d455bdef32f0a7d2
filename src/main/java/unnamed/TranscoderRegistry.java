package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    public final List<Entry<?, ?>> transcoders = new ArrayList<>();

    /**
     * If dataClass can already be assigned to resourceClass, the identity transcoder wins over any
     * registered entry. Otherwise the first match in registration order is used, and no match
     * throws.
     */
    public synchronized <Z, R> Transcoder<Z, R> getTranscoder(Class<Z> dataClass, Class<R> resourceClass) {
        if (resourceClass.isAssignableFrom(dataClass)) {
            return (Transcoder<Z, R>) IdentityTranscoder.get();
        }

        for (Entry<?, ?> entry : transcoders) {
            if (entry.matches(dataClass, resourceClass)) {
                return (Transcoder<Z, R>) entry.transcoder;
            }
        }

        throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to "
                + resourceClass);
    }

    /**
     * Returns a list of classes that {@link #getTranscoder(Class, Class)} would return a
     * {@link Transcoder} for. The returned list will always include resourceClass if
     * the data class can be assigned to the resource class, otherwise it will contain only explicitly
     * registered resource classes.
     *
     * @param dataClass     The class that will be transcoded from.
     * @param resourceClass The class that will be transcoded to.
     */
    public synchronized <Z, R> List<Class<R>> getTranscodeTypes(Class<Z> dataClass, Class<R> resourceClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        if (resourceClass.isAssignableFrom(dataClass)) {
            transcodeClasses.add(resourceClass);
            return transcodeClasses;
        }

        for (Entry<?, ?> entry : transcoders) {
            if (entry.matches(dataClass, resourceClass)) {
                // Adds resourceClass once for every matching entry, so overlapping registrations
                // give duplicates.
                transcodeClasses.add(resourceClass);
            }
        }
        return transcodeClasses;
    }


    /**
     * Entries are only appended. For the same pair, the earlier registration wins in
     * getTranscoder.
     */
    public synchronized <Z, R> void register(Class<Z> dataClass, Class<R> resourceClass, Transcoder<Z, R> transcoder) {
        transcoders.add(new Entry<>(dataClass, resourceClass, transcoder));
    }

    public static final class Entry<Z, R> {
        public final Class<Z> sourceType;
        public final Class<R> resourceType;
        public final Transcoder<Z, R> transcoder;

        public Entry(Class<Z> sourceType, Class<R> resourceType, Transcoder<Z, R> transcoder) {
            this.sourceType = sourceType;
            this.resourceType = resourceType;
            this.transcoder = transcoder;
        }

        /**
         * Matches when the entry accepts dataClass or a supertype of it, and its output type can
         * be assigned to resourceClass.
         */
        public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
            return this.sourceType.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(this.resourceType);
        }
    }
}
