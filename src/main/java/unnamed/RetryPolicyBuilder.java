/*
 * Mutable builder for a maximum attempt count, which defaults to 2 and is set fluently without any
 * range check.
 */
package unnamed;

public final class RetryPolicyBuilder {
    public int maxAttempts = 2;

    public final RetryPolicyBuilder setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
        return this;
    }

    public static int getMaxAttempts(RetryPolicyBuilder builder) {
        return builder.maxAttempts;
    }
}
