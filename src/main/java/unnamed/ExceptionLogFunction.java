/*
 * Stateless function that logs the given Exception through AdLogger with an empty message and
 * always returns null.
 */
package unnamed;

import java.util.List;

public final class ExceptionLogFunction implements ObjectFunction {
    public static final ExceptionLogFunction INSTANCE = new ExceptionLogFunction();

    @Override
    public final Object apply(Object exception) {
        // Input that is not an Exception throws ClassCastException.
        Exception error = (Exception) exception;
        List sharedList = AdConstants.SHARED_LIST;
        AdLogger.logError("", error);
        return null;
    }
}
