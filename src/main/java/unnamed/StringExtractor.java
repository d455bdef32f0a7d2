/*
 * Reads a string from a StringSource and passes it through NullChecks.checkNotNull before
 * returning it.
 */
package unnamed;

public final class StringExtractor implements Provider2 {

    public static String extract(StringSource source) {
        String value = source.getString();
        NullChecks.checkNotNull(value);
        return value;
    }
}
