/*
 * Static front that forwards info, debug, warning and error messages to one shared LogSink, held
 * in a public field that can be replaced.
 */
package unnamed;

public class AppLogger {

    public static LogSink logger = new DefaultLogSink();

    public static void logInfo(String message) {
        logger.info(message);
    }

    public static void logError(String message, Throwable th) {
        logger.error(message, th);
    }

    public static void logDebug(String message) {
        logger.debug(message);
    }

    public static void logWarning(String message, Throwable th) {
        logger.warning(message, th);
    }

}
