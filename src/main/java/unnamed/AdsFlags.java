/*
 * Declares constant ad configuration flags, each built by an AdFlag factory from a string key and
 * a typed default, covering sampling rates, crash reporting and a traffic multiplier.
 */
package unnamed;

public final class AdsFlags {
    public static final AdFlag DYNAMITE_LOAD_FAIL_SAMPLE_RATE =
            AdFlag.forLong("gads:dynamite_load:fail:sample_rate", 10000L);
    public static final AdFlag REPORT_DYNAMITE_CRASH_IN_BACKGROUND =
            AdFlag.forBoolean("gads:report_dynamite_crash_in_background_thread", false);

    public static final AdFlag TRAFFIC_MULTIPLIER = AdFlag.forString("gads:public_beta:traffic_multiplier", "1.0");

    public static final AdFlag CRASH_REPORT_CLASS_PREFIX =
            AdFlag.forString("gads:sdk_crash_report_class_prefix", "com.google.");
    public static final AdFlag SDK_CRASH_REPORT_ENABLED =
            AdFlag.forBoolean("gads:sdk_crash_report_enabled", false);
    public static final AdFlag SDK_CRASH_REPORT_FULL_STACKTRACE =
            AdFlag.forBoolean("gads:sdk_crash_report_full_stacktrace", false);

    /**
     * The default rate 0.01 is held as a double, unlike DYNAMITE_LOAD_FAIL_SAMPLE_RATE, which
     * holds the long 10000.
     */
    public static final AdFlag TRAPPED_EXCEPTION_SAMPLE_RATE =
            AdFlag.forDouble("gads:trapped_exception_sample_rate", 0.01);
}
