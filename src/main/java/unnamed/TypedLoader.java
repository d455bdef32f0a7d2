/*
 * Loads a URL as a typed LoadTask with a byte-array converter, optionally with LoadOptions; the
 * overload without options is deprecated.
 */
package unnamed;

public interface TypedLoader {
    @Deprecated
    <T> LoadTask<T> load(String url, Class<T> resourceClass, Converter<T, byte[]> postProcessor);

    <T> LoadTask<T> load(String url, Class<T> resourceClass, LoadOptions options, Converter<T, byte[]> postProcessor);
}
